/*
 * Lists replies to a disclosure, one reply per row with avatar, name, short time and text, and
 * marks only the first row with the hot header. notifyData fills the list page by page and
 * refreshes the whole view. onBindViewHolder passes each reply's time through date, which turns
 * the server's full timestamp into month, day, hour and minute. The activity and news id given to
 * the constructor are only stored in fields here.
 */
package com.belranex.nydaily.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetSourceReply;
import com.belranex.nydaily.tools.GlideTools;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoveDiscloseContentAdapter extends RecyclerView.Adapter<MoveDiscloseContentAdapter.ViewHolder> {
    Context context;
    /**
     * Owned by the adapter: notifyData clears and refills this list rather than replacing it.
     */
    private List<GetSourceReply> data = new ArrayList<GetSourceReply>();
    Activity activity;
    int newsid;

    public MoveDiscloseContentAdapter(Activity activity, int newsid) {
        this.activity = activity;
        this.newsid = newsid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_discuss_list_item_group, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetSourceReply rsp = data.get(position);
        // Only position 0 shows the hot header. VISIBLE or GONE is set on every bind because
        // holders are recycled between positions.
        holder.isHotLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The avatar is loaded rounded, with pinglun_photo as the placeholder.
        GlideTools.GlideRound(rsp.portrait, holder.groupHead, R.drawable.pinglun_photo);
        holder.groupName.setText(rsp.replyusername);
        holder.groupTime.setText(date(rsp.replytime));
        holder.groupPinglun.setText(rsp.replycontent);
        System.err.println("position=" + position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout isHotLayout;
        TextView isHot, groupName, groupTime, groupPinglun, groupZan;
        ImageView groupHead;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            isHotLayout = (LinearLayout) itemView.findViewById(R.id.isHotLayout);
            isHot = (TextView) itemView.findViewById(R.id.isHot);
            groupHead = (ImageView) itemView.findViewById(R.id.groupHead);
            groupZan = (TextView) itemView.findViewById(R.id.groupZan);
            groupName = (TextView) itemView.findViewById(R.id.groupName);
            groupTime = (TextView) itemView.findViewById(R.id.groupTime);
            groupPinglun = (TextView) itemView.findViewById(R.id.groupPinglun);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * An empty list returns before anything else, so even page 1 then keeps the old replies and
     * triggers no refresh. Otherwise page 1 clears first, and every page appends.
     */
    public void notifyData(List<GetSourceReply> list, int pageIndex) {
        if (list.size() == 0)
            return;
        if (pageIndex == 1)
            this.data.clear();
        this.data.addAll(list);
        super.notifyDataSetChanged();
    }


    //将服务器返回的时间转化为 MM-dd HH:mm 格式
    private String date(String discusstime) {
        // Expects the server's full format. A string that fails to parse is printed and returned
        // unchanged, so the row shows the raw text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date data = sdf.parse(discusstime);
            SimpleDateFormat sdFormatter = new SimpleDateFormat("MM-dd HH:mm");
            // The reformatted time drops the year and the seconds.
            discusstime = sdFormatter.format(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return discusstime;
    }
}
