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
import com.belranex.nydaily.responbean.GetLiveOnlineRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.square.LiveDetailsActivity;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表：封面、状态（直播中/预告/回顾）、名称、开始时间和在线人数；点击进入直播详情
 */
public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.ViewHolder> {

    private List<GetLiveOnlineRsp> datas = new ArrayList<>();

    public void notifyData(List<GetLiveOnlineRsp> list, int pageIndex) {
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
                .inflate(R.layout.layout_news_live_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetLiveOnlineRsp rsp = datas.get(position);
        GlideTools.Glide(holder.itemView.getContext(), rsp.liveimage, holder.img, R.drawable.banner_default);
        holder.name.setText(rsp.LiveName);
        String state = !TextUtils.isEmpty(rsp.stateinfo) ? rsp.stateinfo
                : rsp.IsToday == 1 ? "直播中" : rsp.IsToday == -1 ? "预告" : "";
        holder.state.setVisibility(TextUtils.isEmpty(state) ? View.GONE : View.VISIBLE);
        holder.state.setText(state);
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(rsp.LiveStartTime)) {
            info.append(rsp.LiveStartTime).append("  ");
        }
        info.append(rsp.LiveOnlinePeople).append("人参与");
        holder.info.setText(info.toString());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), LiveDetailsActivity.class);
                intent.putExtra("LiveID", rsp.LiveID);
                IntentUtils.getInstance().startActivity(v.getContext(), intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView state, name, info;

        ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.live_img);
            state = (TextView) itemView.findViewById(R.id.live_state);
            name = (TextView) itemView.findViewById(R.id.live_name);
            info = (TextView) itemView.findViewById(R.id.live_info);
        }
    }
}
