package com.belranex.nydaily.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetReporterRewardlogRsp;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 记者"我的赞赏"记录：赞赏人头像、昵称、文章标题、时间和金额
 */
public class MyAwardAdapter extends RecyclerView.Adapter<MyAwardAdapter.ViewHolder> {

    private List<GetReporterRewardlogRsp> datas = new ArrayList<>();

    public void notifyData(List<GetReporterRewardlogRsp> list, int pageIndex) {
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
                .inflate(R.layout.layout_my_award_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetReporterRewardlogRsp rsp = datas.get(position);
        GlideTools.Glide(holder.itemView.getContext(), rsp.portrait, holder.head, R.drawable.channel_pic_moren);
        String name = !TextUtils.isEmpty(rsp.userName) ? rsp.userName : rsp.Locke;
        String price = !TextUtils.isEmpty(rsp.price) ? rsp.price : rsp.reward;
        holder.name.setText(TextUtils.isEmpty(name) ? "游客" : name);
        holder.title.setText(!TextUtils.isEmpty(rsp.title) ? rsp.title : rsp.pagetitle);
        holder.time.setText(!TextUtils.isEmpty(rsp.addtime) ? rsp.addtime : rsp.dt);
        holder.money.setText("¥" + (TextUtils.isEmpty(price) ? "0" : price));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name, title, time, money;

        ViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.award_head);
            name = (TextView) itemView.findViewById(R.id.award_name);
            title = (TextView) itemView.findViewById(R.id.award_title);
            time = (TextView) itemView.findViewById(R.id.award_time);
            money = (TextView) itemView.findViewById(R.id.award_money);
        }
    }
}
