/*
 * Binds reply rows of layout_user_dynamic_reply_item from GetDiscussListRsp1 items held in the
 * inherited list, and hands a tap on a row to an ItemListener with that row's position. setList
 * replaces the items and addAll appends them, both then refreshing the rows.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetDiscussListRsp1;
import com.belranex.nydaily.tools.GlideTools;

import java.util.List;

/**
 * Replies to a comment on a show: face, name ("A 回复 B" when it answers someone), text and time. A
 * tap is handed to the ItemListener with the row's position.
 */
public class UserDynamicIshowCommentAdapter extends RowsAdapter<GetDiscussListRsp1> {
    /**
     * Receives the position that bind was given for the tapped row.
     */
    public interface ItemListener {
        void OnClick(int position);
    }

    /**
     * May be null, in which case taps do nothing.
     */
    private final ItemListener listener;

    public UserDynamicIshowCommentAdapter(Context context, ItemListener listener) {
        super(R.layout.layout_user_dynamic_reply_item, null);
        this.listener = listener;
    }

    public List<GetDiscussListRsp1> getList() {
        return list;
    }

    public void setList(List<GetDiscussListRsp1> data) {
        list.clear();
        addAll(data);
    }

    public void addAll(List<GetDiscussListRsp1> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View convertView, GetDiscussListRsp1 item, final int position) {
        // Prefers Locke and falls back to userName when Locke is empty; when replyname is set the
        // row reads name, the reply marker and replyname, e.g. A 回复 B.
        String name = !TextUtils.isEmpty(item.Locke) ? item.Locke : item.userName;
        ((TextView) convertView.findViewById(R.id.name)).setText(TextUtils.isEmpty(item.replyname) ? name : name + " 回复 " + item.replyname);
        ((TextView) convertView.findViewById(R.id.content)).setText(item.content);
        ((TextView) convertView.findViewById(R.id.time)).setText(item.addtime);
        GlideTools.GlideRound(item.portrait, (ImageView) convertView.findViewById(R.id.head), R.drawable.dongtai_touxian);
        // A new listener is set on every bind so a recycled row reports its current position, not
        // the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnClick(position);
                }
            }
        });
    }
}
