package com.belranex.nydaily.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.news.NewsVideoDetailsActivity;
import com.belranex.nydaily.responbean.GetVideoListRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表：缩略图、时长、标题、播放数和时间；点击进入视频详情
 */
public class NewsVideoListAdapter extends RecyclerView.Adapter<NewsVideoListAdapter.ViewHolder> {

    private List<GetVideoListRsp> datas = new ArrayList<>();

    public void notifyData(List<GetVideoListRsp> list, int pageIndex) {
        if (pageIndex == 1) {
            datas = new ArrayList<>();
        }
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_news_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetVideoListRsp rsp = datas.get(position);
        GlideTools.Glide(holder.itemView.getContext(), rsp.thumbnail, holder.img, R.drawable.channel_pic_moren);
        holder.title.setText(rsp.title);
        holder.length.setVisibility(TextUtils.isEmpty(rsp.length) ? View.GONE : View.VISIBLE);
        holder.length.setText(rsp.length);
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(rsp.clickNum)) {
            info.append(rsp.clickNum).append("次播放  ");
        }
        if (!TextUtils.isEmpty(rsp.updatetime)) {
            info.append(rsp.updatetime);
        }
        holder.info.setText(info.toString());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), NewsVideoDetailsActivity.class);
                intent.putExtra(NewsVideoDetailsActivity.NEWS_ID, rsp.newsid);
                IntentUtils.getInstance().startActivity(v.getContext(), intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView length, title, info;

        ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.video_img);
            length = (TextView) itemView.findViewById(R.id.video_length);
            title = (TextView) itemView.findViewById(R.id.video_title);
            info = (TextView) itemView.findViewById(R.id.video_info);
        }
    }
}
