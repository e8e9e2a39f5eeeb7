/*
 * Binds one comment row per GetDiscussList1Rsp through PagedAdapter's bind hook. The name falls
 * back from Locke to userName to "网友", and an official reply line is shown only when reply text
 * exists.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetDiscussList1Rsp;
import com.belranex.nydaily.tools.GlideTools;

import java.util.List;

/**
 * 政务/自媒体信息和问政的评论列表：头像、昵称（无则"网友"）、内容、时间，有官方回复时显示回复
 */
public class CommentAdapter extends PagedAdapter<GetDiscussList1Rsp> {

    private Context context;
    /**
     * 1 = 机构评论
     */
    private int type = 1;

    public CommentAdapter(Context context) {
        super(R.layout.gov_item_comment);
        this.context = context;
    }

    /**
     * 第 1 页替换，其后追加
     */
    public void notifyData(List<GetDiscussList1Rsp> data, int pageIndex, int type) {
        this.type = type;
        notifyData(data, pageIndex);
    }

    @Override
    protected void bind(View v, GetDiscussList1Rsp bean) {
        GlideTools.Glide(context, bean.portrait, (ImageView) v.findViewById(R.id.gov_comment_head), R.drawable.channel_pic_moren);
        ((TextView) v.findViewById(R.id.gov_comment_name)).setText(!TextUtils.isEmpty(bean.Locke) ? bean.Locke
                : !TextUtils.isEmpty(bean.userName) ? bean.userName : "网友");
        ((TextView) v.findViewById(R.id.gov_comment_content)).setText(bean.content);
        ((TextView) v.findViewById(R.id.gov_comment_time)).setText(bean.addtime);
        // Visibility is set on every bind so that recycled rows do not keep an old reply;
        // replytime is appended only when present.
        boolean replied = !TextUtils.isEmpty(bean.reply);
        TextView reply = v.findViewById(R.id.gov_comment_reply);
        reply.setVisibility(replied ? View.VISIBLE : View.GONE);
        if (replied) {
            reply.setText("回复：" + bean.reply + (TextUtils.isEmpty(bean.replytime) ? "" : "  " + bean.replytime));
        }
    }
}
