/*
 * Binds reply rows from GetDiscussListRsp items and lets the signed-in author delete their own
 * reply with a long press. The delete goes out through App.requestJsonData as a BeanSetDiscussDel
 * carrying the item's commentid; on a verified response it shows a toast and calls UpData so the
 * owner can reload the list. setList and addAll replace or append items and then refresh the rows.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.BeanSetDiscussDel;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetActivestatesListBean;
import com.belranex.nydaily.responbean.GetDiscussListRsp;
import com.belranex.nydaily.responbean.SetDiscussListBean;
import com.belranex.nydaily.tools.GlideTools;

import java.util.List;

/**
 * Replies to one of the user's news comments (the GetActivestatesListBean): face, name, text and
 * time. A long press on one's own reply deletes it (set.discuss.del) and UpData reloads the list.
 */
public class UserDynamicNewsAdapter extends RowsAdapter<GetDiscussListRsp> {
    /**
     * Called only after a verified delete, so the screen can fetch the list again.
     */
    public interface UpData {
        void execute();
    }

    private final Context context;
    private final UpData upData;

    public UserDynamicNewsAdapter(Context context, GetActivestatesListBean bean, UpData upData) {
        super(R.layout.layout_user_dynamic_reply_item, null);
        this.context = context;
        this.upData = upData;
    }

    /**
     * Clears before appending, so a null argument empties the list.
     */
    public void setList(List<GetDiscussListRsp> data) {
        list.clear();
        addAll(data);
    }

    public void addAll(List<GetDiscussListRsp> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Name falls back from Locke to userName and text from content to comment, each when the first
     * is empty.
     */
    @Override
    protected void bind(View convertView, final GetDiscussListRsp item, int position) {
        ((TextView) convertView.findViewById(R.id.name)).setText(!TextUtils.isEmpty(item.Locke) ? item.Locke : item.userName);
        ((TextView) convertView.findViewById(R.id.content)).setText(!TextUtils.isEmpty(item.content) ? item.content : item.comment);
        ((TextView) convertView.findViewById(R.id.time)).setText(item.addtime);
        GlideTools.GlideRound(item.portrait, (ImageView) convertView.findViewById(R.id.head), R.drawable.dongtai_touxian);
        // Returns false for anyone else's reply or when signed out, leaving the long press
        // unconsumed; returns true once a delete has been sent.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The login check comes first so getCurrentUser is read only when someone is
                // signed in.
                if (!App.getInstance().isLogin() || App.getInstance().getCurrentUser().userid != item.userid) {
                    return false;
                }
                delete(item);
                return true;
            }
        });
    }

    /**
     * Only a response with verification true shows the toast and reloads; a null or unverified
     * response, or a failed request (the error listener is null), changes nothing on screen.
     */
    private void delete(GetDiscussListRsp item) {
        BeanSetDiscussDel req = new BeanSetDiscussDel();
        req.id = item.commentid;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SetDiscussListBean>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetDiscussListBean> response) {
                if (response != null && response.verification) {
                    Toast.makeText(context, "已删除", Toast.LENGTH_SHORT).show();
                    if (upData != null) {
                        upData.execute();
                    }
                }
            }
        }, null);
    }
}
