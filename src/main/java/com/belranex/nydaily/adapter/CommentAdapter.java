package com.belranex.nydaily.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetDiscussList1Rsp;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 政务/自媒体信息和问政的评论列表：头像、昵称（无则"网友"）、内容、时间，有官方回复时显示回复
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private Context context;
    private List<GetDiscussList1Rsp> list = new ArrayList<>();
    /**
     * 1 = 机构评论
     */
    private int type = 1;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * 第 1 页替换，其后追加
     */
    public void notifyData(List<GetDiscussList1Rsp> data, int pageIndex, int type) {
        this.type = type;
        if (pageIndex == 1) {
            list = new ArrayList<>();
        }
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gov_item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetDiscussList1Rsp bean = list.get(position);
        GlideTools.Glide(context, bean.portrait, holder.head, R.drawable.channel_pic_moren);
        holder.name.setText(!TextUtils.isEmpty(bean.Locke) ? bean.Locke
                : !TextUtils.isEmpty(bean.userName) ? bean.userName : "网友");
        holder.content.setText(bean.content);
        holder.time.setText(bean.addtime);
        boolean replied = !TextUtils.isEmpty(bean.reply);
        holder.reply.setVisibility(replied ? View.VISIBLE : View.GONE);
        if (replied) {
            holder.reply.setText("回复：" + bean.reply + (TextUtils.isEmpty(bean.replytime) ? "" : "  " + bean.replytime));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name, content, time, reply;

        ViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.gov_comment_head);
            name = (TextView) itemView.findViewById(R.id.gov_comment_name);
            content = (TextView) itemView.findViewById(R.id.gov_comment_content);
            time = (TextView) itemView.findViewById(R.id.gov_comment_time);
            reply = (TextView) itemView.findViewById(R.id.gov_comment_reply);
        }
    }
}
