package com.belranex.nydaily.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.news.NewsPictureDetailsActivity;
import com.belranex.nydaily.responbean.GetAtlasListRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集列表：封面、标题、图片张数；点击进入图集详情
 */
public class NewsPictureListAdapter extends RecyclerView.Adapter<NewsPictureListAdapter.ViewHolder> {

    private List<GetAtlasListRsp> datas = new ArrayList<>();

    /**
     * 第 1 页替换，之后的页追加
     */
    public void notifyData(List<GetAtlasListRsp> list, int pageIndex) {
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
                .inflate(R.layout.layout_news_picture_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetAtlasListRsp rsp = datas.get(position);
        holder.title.setText(rsp.title);
        String cover = rsp.breviaryimges == null ? "" : rsp.breviaryimges.split(",")[0];
        GlideTools.Glide(holder.itemView.getContext(), cover, holder.img, R.drawable.channel_pic_moren);
        if (rsp.imgcount > 0) {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(rsp.imgcount + "图");
        } else {
            holder.count.setVisibility(TextUtils.isEmpty(rsp.breviaryimges) ? View.GONE : View.VISIBLE);
            holder.count.setText(TextUtils.isEmpty(rsp.breviaryimges) ? "" : rsp.breviaryimges.split(",").length + "图");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), NewsPictureDetailsActivity.class);
                intent.putExtra(BaseConstant.NEWS_ID, rsp.newsid);
                intent.putExtra(BaseConstant.CONNECT_ID, rsp.connectid);
                IntentUtils.getInstance().startActivity(v.getContext(), intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView count, title;

        ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.atlas_img);
            count = (TextView) itemView.findViewById(R.id.atlas_count);
            title = (TextView) itemView.findViewById(R.id.atlas_title);
        }
    }
}
