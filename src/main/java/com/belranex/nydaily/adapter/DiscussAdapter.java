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
import com.belranex.nydaily.dialog.DiscussDialog;
import com.belranex.nydaily.responbean.GetDiscussListRsp;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻评论列表：头像、昵称（无则"游客"）、内容、时间和赞数；
 * "回复"打开 DiscussDialog，headid 为该评论，发表后广播 "REFRESHDATA"（DiscussActivity 刷新）
 */
public class DiscussAdapter extends RecyclerView.Adapter<DiscussAdapter.ViewHolder> {

    public static final String REFRESHDATA = "REFRESHDATA";

    private Context context;
    private int newsid;
    private List<GetDiscussListRsp> datas = new ArrayList<>();

    public DiscussAdapter(Context context, int newsid) {
        this.context = context;
        this.newsid = newsid;
    }

    public void notifyData(List<GetDiscussListRsp> list, int pageIndex) {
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
                .inflate(R.layout.layout_news_discuss_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetDiscussListRsp rsp = datas.get(position);
        GlideTools.Glide(context, rsp.portrait, holder.head, R.drawable.channel_pic_moren);
        String name = !TextUtils.isEmpty(rsp.Locke) ? rsp.Locke
                : !TextUtils.isEmpty(rsp.userName) ? rsp.userName : "游客";
        holder.name.setText(name);
        holder.headName.setVisibility(View.GONE);
        holder.comment.setText(!TextUtils.isEmpty(rsp.content) ? rsp.content : rsp.comment);
        holder.time.setText(rsp.support > 0 ? rsp.addtime + "    赞 " + rsp.support : rsp.addtime);
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DiscussDialog(context, newsid, rsp.commentid, REFRESHDATA).show();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name, reply, headName, comment, time;

        ViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.discuss_head);
            name = (TextView) itemView.findViewById(R.id.discuss_name);
            reply = (TextView) itemView.findViewById(R.id.discuss_reply);
            headName = (TextView) itemView.findViewById(R.id.discuss_head_name);
            comment = (TextView) itemView.findViewById(R.id.discuss_comment);
            time = (TextView) itemView.findViewById(R.id.discuss_time);
        }
    }
}
