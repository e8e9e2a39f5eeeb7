/*
 * Binds show posts in a RecyclerView: a round avatar, the name, a formatted time, the text, the
 * first picture if there is one, and the comment and like counts. notifyData replaces the rows on
 * page 1 and appends on later pages, then redraws all of them. A tap passes the whole bean under
 * "GetInteractListRsp" to ShowDetailActivity, so the bean type must be one that Intent.putExtra
 * accepts.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetInteractListRsp;
import com.belranex.nydaily.square.ShowDetailActivity;
import com.belranex.nydaily.tools.GlideTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我秀列表：头像、昵称、时间、内容、首图、评论数与点赞数；点击进入详情（"GetInteractListRsp"）。
 */
public class InteractAdapter extends RecyclerView.Adapter<InteractAdapter.ViewHolder> {
    private List<GetInteractListRsp> array = new ArrayList<GetInteractListRsp>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_interact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetInteractListRsp bean = array.get(position);
        final Context context = holder.itemView.getContext();
        GlideTools.GlideRound(bean.portrait, holder.headPhoto, R.drawable.pinglun_photo);
        holder.name.setText(bean.username);
        // addtime is read as epoch milliseconds through Date(long), and zero or a negative value
        // leaves the time blank. The "MM-dd HH:mm" format uses the device time zone.
        holder.time.setText(bean.addtime > 0 ? new SimpleDateFormat("MM-dd HH:mm").format(new Date(bean.addtime)) : "");
        holder.content.setText(bean.details);
        if (bean.image != null && bean.image.size() > 0) {
            // The picture view is made visible again here because a recycled holder may have been
            // hidden by an item with no pictures.
            holder.img.setVisibility(View.VISIBLE);
            GlideTools.GlideNofit(bean.image.get(0), holder.img, R.drawable.moren_icon);
        } else {
            holder.img.setVisibility(View.GONE);
        }
        // Counts arrive as strings; null shows "0".
        holder.pinglun.setText(bean.commentcount == null ? "0" : bean.commentcount);
        holder.zan.setText(bean.praisecount == null ? "0" : bean.praisecount);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowDetailActivity.class);
                intent.putExtra("GetInteractListRsp", bean);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    public void notifyData(List<GetInteractListRsp> datas, int pageIndex) {
        // datas must not be null, because page 1 copies it into a new list and other pages append
        // it directly; two pages of 10 give 20 rows.
        if (pageIndex == 1)
            array = new ArrayList<GetInteractListRsp>(datas);
        else
            array.addAll(datas);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headPhoto, img;
        TextView name, time, content, pinglun, zan;

        ViewHolder(View itemView) {
            super(itemView);
            headPhoto = itemView.findViewById(R.id.headPhoto);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
            pinglun = itemView.findViewById(R.id.pinglun);
            zan = itemView.findViewById(R.id.zan);
        }
    }
}
