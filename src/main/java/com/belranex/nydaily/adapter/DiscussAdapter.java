/*
 * Shows one news item's comments in a RecyclerView and attaches reply, like and action-menu
 * handlers in onBindViewHolder. Likes and deletions are sent through App.requestJsonData. A
 * successful like updates the row in place, while a deletion or a posted reply triggers a
 * REFRESHDATA broadcast for the list's owner to reload. The context must be a FragmentActivity,
 * because the action menu and its confirmation dialog cast it.
 */
package com.belranex.nydaily.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.dialog.DialogSureDynamic;
import com.belranex.nydaily.dialog.DialogUserDynamicChoice;
import com.belranex.nydaily.dialog.DiscussDialog;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.requestbean.BeanSetDiscussDel;
import com.belranex.nydaily.requestbean.BeanSetDiscussTop;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDiscussListRsp;
import com.belranex.nydaily.responbean.SetDiscussListBean;
import com.belranex.nydaily.responbean.SetDiscussTopBean;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻评论列表：头像、昵称（无则"游客"）、内容、时间和赞数；
 * "回复"打开 DiscussDialog，headid 为该评论，发表后广播 "REFRESHDATA"（DiscussActivity 刷新）；
 * "赞"顶一次（set.discuss.top）；点一条评论：自己的可删除（set.discuss.del），别人的可回复、举报
 */
public class DiscussAdapter extends RecyclerView.Adapter<DiscussAdapter.ViewHolder> {

    /**
     * Broadcast action used after a delete, and also passed to DiscussDialog so that a posted
     * reply triggers the same reload.
     */
    public static final String REFRESHDATA = "REFRESHDATA";

    private Context context;
    private int newsid;
    private List<GetDiscussListRsp> datas = new ArrayList<>();

    public DiscussAdapter(Context context, int newsid) {
        this.context = context;
        this.newsid = newsid;
    }

    /**
     * Page 1 swaps in a new list and later pages append. A null list only refreshes.
     */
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
        // Falls back from Locke to userName to "游客".
        String name = !TextUtils.isEmpty(rsp.Locke) ? rsp.Locke
                : !TextUtils.isEmpty(rsp.userName) ? rsp.userName : "游客";
        holder.name.setText(name);
        holder.headName.setVisibility(View.GONE);
        // content is shown when set, otherwise comment.
        holder.comment.setText(!TextUtils.isEmpty(rsp.content) ? rsp.content : rsp.comment);
        holder.time.setText(rsp.addtime);
        holder.zan.setText("赞 " + rsp.support);
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praise(rsp);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice(rsp);
            }
        });
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply's headid is this comment's commentid.
                new DiscussDialog(context, newsid, rsp.commentid, REFRESHDATA).show();
            }
        });
    }

    private void choice(final GetDiscussListRsp rsp) {
        // A comment counts as the user's own only when someone is logged in and the userids match.
        // Only op 1 (reply) and op 4 (delete after confirmation) are handled; other ops do nothing
        // here.
        boolean self = App.getInstance().isLogin() && rsp.userid == App.getInstance().getCurrentUser().userid;
        new DialogUserDynamicChoice((Activity) context, self ? 11 : 12, new DialogUserDynamicChoice.DialogUserDynamicListener() {
            @Override
            public void execute(int index, int op) {
                if (op == 1) {
                    new DiscussDialog(context, newsid, rsp.commentid, REFRESHDATA).show();
                } else if (op == 4) {
                    new DialogSureDynamic(context, "确定要删除这条评论吗？", new DialogSureDynamic.DialogSureOnSuccess() {
                        @Override
                        public void onSuccess() {
                            delete(rsp);
                        }
                    }).show(((FragmentActivity) context).getSupportFragmentManager(), "");
                }
            }
        }).show();
    }

    /**
     * The error listener is null, so a failed delete only shows up in BeanRequest.deliverError's
     * log. The message is toasted whatever the state, but the reload broadcast goes out only when
     * state is 1.
     */
    private void delete(GetDiscussListRsp rsp) {
        BeanSetDiscussDel req = new BeanSetDiscussDel();
        req.id = rsp.commentid;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SetDiscussListBean>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetDiscussListBean> response) {
                if (response.verification && response.data != null && response.data.size() > 0) {
                    Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                    if (response.data.get(0).state == 1) {
                        context.sendBroadcast(new Intent(REFRESHDATA));
                    }
                }
            }
        }, null);
    }

    /**
     * Guests are sent to LoginActivity, and a comment with selfpraise 1 is not sent again.
     */
    private void praise(final GetDiscussListRsp rsp) {
        if (!App.getInstance().isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        if (rsp.selfpraise == 1) {
            Toast.makeText(context, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
            return;
        }
        BeanSetDiscussTop req = new BeanSetDiscussTop();
        req.userid = App.getInstance().getCurrentUser().userid;
        req.commendid = rsp.commentid;
        req.flag = 1;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SetDiscussTopBean>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetDiscussTopBean> response) {
                if (response.verification && response.data != null && response.data.size() > 0) {
                    Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
                    if (response.data.get(0).state == 1) {
                        // Updating the row locally shows the new count and blocks a second like
                        // without reloading the list.
                        rsp.support++;
                        rsp.selfpraise = 1;
                        notifyDataSetChanged();
                    }
                }
            }
        }, null);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name, zan, reply, headName, comment, time;

        ViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.discuss_head);
            name = itemView.findViewById(R.id.discuss_name);
            zan = itemView.findViewById(R.id.discuss_zan);
            reply = itemView.findViewById(R.id.discuss_reply);
            headName = itemView.findViewById(R.id.discuss_head_name);
            comment = itemView.findViewById(R.id.discuss_comment);
            time = itemView.findViewById(R.id.discuss_time);
        }
    }
}
