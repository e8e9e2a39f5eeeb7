/*
 * Shows a member's trade records in a RecyclerView, one row per record with a round portrait,
 * name, source followed by page title, reward and time. Callers push pages through notifyData:
 * page 1 replaces the backing list, later pages are appended to it, and then every row is rebound.
 */
package com.belranex.nydaily.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetMemberTradrecordsRsq;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.ScreenUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付详情 适配器
 */

public class PaymentDetailsAdapter extends RecyclerView.Adapter<PaymentDetailsAdapter.ViewHolder> {

    /**
     * Backing list for all rows; after a page-1 call it is the caller's own list object, so later
     * pages are appended into that same object.
     */
    private List<GetMemberTradrecordsRsq> listRsps = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_payment_details_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlideTools.GlideRound(listRsps.get(position).portrait, holder.imageView, R.drawable.dongtai_touxiang);
        holder.name.setText(listRsps.get(position).Locke);
        // The source text is followed by the page title wrapped in a gray font tag, and the whole
        // string is parsed as HTML so the title renders in a lighter color.
        holder.source.setText(Html.fromHtml(listRsps.get(position).source +
                "<font color='#A0A0A0'>" + listRsps.get(position).pagetitle));
        holder.reward.setText(listRsps.get(position).reward);
        holder.time.setText(listRsps.get(position).dt);
        // The first row gets 30 px of top padding instead of 20, which leaves extra space above
        // the list; every other row is set back to 20 because holders are recycled and may carry
        // the first row's padding.
        if (position == 0) {
            holder.layout.setPadding(20, 30, 20, 20);
        } else {
            holder.layout.setPadding(20, 20, 20, 20);
        }
    }

    @Override
    public int getItemCount() {
        return listRsps != null ? listRsps.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AutoLinearLayout layout;
        ImageView imageView;
        TextView name, source, reward, time;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            imageView = itemView.findViewById(R.id.iamgeView);
            // The portrait is sized to a tenth of the screen width and kept square, e.g. a screen
            // 1080 px wide gives a 108 by 108 image.
            imageView.getLayoutParams().width = ScreenUtil.getScreenWidth(itemView.getContext()) / 10;
            imageView.getLayoutParams().height = imageView.getLayoutParams().width;
            name = itemView.findViewById(R.id.textView1);
            source = itemView.findViewById(R.id.textView2);
            reward = itemView.findViewById(R.id.textView3);
            time = itemView.findViewById(R.id.time);
        }
    }

    public void notifyData(List<GetMemberTradrecordsRsq> listRsps, int pageIndex) {
        if (pageIndex == 1) {
            this.listRsps = listRsps;
        } else {
            this.listRsps.addAll(listRsps);
        }
        notifyDataSetChanged();
    }
}
