/*
 * Shows comment threads in a RecyclerView by flattening each top-level comment and then its
 * replies into one mixed list. notifyData gathers pages into an insertion-ordered map from comment
 * to replies, and formatData rebuilds the flat list from that map. Each view type is the layout
 * resource id itself, so onCreateViewHolder inflates it directly and ViewHolder binds only that
 * layout's views. A row tap opens one of two dialogs, chosen by whether the logged-in user's id
 * matches the comment's author.
 */
package com.belranex.nydaily.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.dialog.DialogShowDetailDiscusItemChoice;
import com.belranex.nydaily.dialog.DialogShowDetailDiscusItemChoiceSelf;
import com.belranex.nydaily.responbean.GetInteractCommentlistv1Rsp;
import com.belranex.nydaily.square.ShowDetailActivity;
import com.belranex.nydaily.tools.GlideTools;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShowDiscussAdapter extends RecyclerView.Adapter<ShowDiscussAdapter.ViewHolder> {
    /**
     * Layout ids double as view types, which removes the need for a separate mapping from type to
     * layout.
     */
    private static final int TYPE_CHILD = R.layout.layout_discuss_list_item_child;
    private static final int TYPE_GROUP = R.layout.layout_discuss_list_item_group;
    private List<Object> list = new ArrayList<>();
    /**
     * Keeps pages in arrival order. Putting a key that is already present, judged by its equals,
     * replaces that key's reply list but keeps its original place.
     */
    private LinkedHashMap<GetInteractCommentlistv1Rsp, List<GetInteractCommentlistv1Rsp.ParentcommentBean>> linkedHashMap = new LinkedHashMap<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is one of the two layout ids returned by getItemViewType.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        switch (holder.mViewType) {
            case TYPE_GROUP:
                // The cast holds because getItemViewType gave TYPE_GROUP only for objects of this
                // class.
                final GetInteractCommentlistv1Rsp rsp = (GetInteractCommentlistv1Rsp) list.get(position);
                holder.itemView.setOnClickListener(new groupClick(rsp));
                // Hides the divider above the first row only.
                holder.linelayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

                GlideTools.GlideRound(rsp.portrait, holder.groupHead, R.drawable.pinglun_photo);
                holder.groupZan.setText(String.valueOf(rsp.support));
                holder.groupZan.setOnClickListener(new zanClick(rsp));
                holder.groupName.setText(TextUtils.isEmpty(rsp.username) ? "游客" : rsp.username);

                // Shows the time in the shorter month-day form, or as received when it does not
                // parse.
                holder.groupTime.setText(date(rsp.discusstime));

                holder.groupPinglun.setText(rsp.comment);

                break;
            case TYPE_CHILD:
                GetInteractCommentlistv1Rsp.ParentcommentBean parentcommentBean = (GetInteractCommentlistv1Rsp.ParentcommentBean) list.get(position);
                holder.itemView.setOnClickListener(new childClick(parentcommentBean));
                // A reply with no username gets the guest label, and a named one gets " 回复:"
                // appended.
                holder.childUser.setText(TextUtils.isEmpty(parentcommentBean.username) ? "游客 回复 ： " : parentcommentBean.username + " 回复:");
                holder.headname.setText(TextUtils.isEmpty(parentcommentBean.headname) ? "游客" : parentcommentBean.headname);
                holder.childPinglun.setText(parentcommentBean.comment);

                break;
            default:
                break;
        }

    }

    private class zanClick implements View.OnClickListener {
        GetInteractCommentlistv1Rsp rsp;

        zanClick(GetInteractCommentlistv1Rsp rsp) {
            this.rsp = rsp;
        }

        @Override
        public void onClick(View v) {
        }
    }

    private class childClick implements View.OnClickListener {
        GetInteractCommentlistv1Rsp.ParentcommentBean parentcommentBean;

        childClick(GetInteractCommentlistv1Rsp.ParentcommentBean parentcommentBean) {
            this.parentcommentBean = parentcommentBean;

        }

        @Override
        public void onClick(View v) {
            int userid;
            if (App.getInstance().isLogin()) {
                userid = App.getInstance().getCurrentUser().userid;
            } else {
                // When logged out, -1 is compared with the reply author's id.
                userid = -1;
            }
            // A matching author gets the self dialog with only the comment id. Everyone else gets
            // the other dialog, which also takes the news id. Integer.parseInt throws
            // NumberFormatException if either id is not numeric.
            if (userid == parentcommentBean.userid) {
                new DialogShowDetailDiscusItemChoiceSelf(v.getContext(), Integer.parseInt(parentcommentBean.commentid), ShowDetailActivity.REFRESH).show();
            } else {
                new DialogShowDetailDiscusItemChoice(v.getContext(), Integer.parseInt(parentcommentBean.newsid), Integer.parseInt(parentcommentBean.commentid), ShowDetailActivity.REFRESH).show();
            }
        }
    }

    private class groupClick implements View.OnClickListener {
        GetInteractCommentlistv1Rsp rsp;

        groupClick(GetInteractCommentlistv1Rsp rsp) {
            this.rsp = rsp;
        }

        @Override
        public void onClick(View v) {
            int userid;
            if (App.getInstance().isLogin()) {
                userid = App.getInstance().getCurrentUser().userid;
            } else {
                // The guest value here is -10000, which is compared with the top comment's author
                // id.
                userid = -10000;//游客
            }
            //弹出回复框
            if (userid == rsp.userid) {
                //自己
                new DialogShowDetailDiscusItemChoiceSelf(v.getContext(), Integer.parseInt(rsp.commentid), ShowDetailActivity.REFRESH).show();
            } else {
                new DialogShowDetailDiscusItemChoice(v.getContext(), Integer.parseInt(rsp.newsid), Integer.parseInt(rsp.commentid), ShowDetailActivity.REFRESH).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An empty first page clears only the shown list and leaves the map as it is; an empty later
     * page changes nothing. Page 1 resets the map, and later pages add to it.
     */
    public void notifyData(List<GetInteractCommentlistv1Rsp> list, int pageIndex) {
        //清空
        if (list.size() == 0) {
            if (pageIndex == 1) this.list.clear();
            notifyDataSetChanged();
        } else {
            if (pageIndex == 1) {
                // Page 1 starts a new map, so the earlier threads drop out of the flat list that
                // formatData rebuilds.
                linkedHashMap.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                GetInteractCommentlistv1Rsp listRsp = list.get(i);
                // Each reply list must be non-null, because formatData passes it to addAll, which
                // throws NullPointerException on null.
                linkedHashMap.put(listRsp, listRsp.parentcomment);
            }
            // The flat list has to be rebuilt before the notify, because binding reads positions
            // from it.
            formatData();
            super.notifyDataSetChanged();
        }


    }


    /**
     * For example, the map {A:[a1, a2], B:[]} becomes [A, a1, a2, B]. A thread with no replies
     * contributes only its group row.
     */
    private void formatData() {
        list.clear();
        for (Map.Entry<GetInteractCommentlistv1Rsp, List<GetInteractCommentlistv1Rsp.ParentcommentBean>> entry : linkedHashMap.entrySet()) {
            list.add(entry.getKey());
            list.addAll(entry.getValue());
        }
    }


    @Override
    public int getItemViewType(int position) {
        return isGroup(position) ? TYPE_GROUP : TYPE_CHILD;
    }

    private boolean isGroup(int position) {

        // Any element that is not a top-level comment is treated as a reply.
        return list.get(position) instanceof GetInteractCommentlistv1Rsp;
    }

    /**
     * Only the fields for its own view type are looked up, so the other type's fields stay null
     * and must not be touched in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        int mViewType;
        View mItemView;
        //group
        LinearLayout isHotLayout;
        View linelayout;
        TextView isHot;
        ImageView groupHead;
        TextView groupZan;
        TextView groupName;
        TextView groupTime;
        TextView groupPinglun;
        //child
        TextView childUser;
        //表示谁谁谁
        TextView headname;
        TextView childPinglun;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mItemView = itemView;
            mViewType = viewType;
            if (viewType == TYPE_GROUP) {
                isHotLayout = itemView.findViewById(R.id.isHotLayout);
                linelayout = itemView.findViewById(R.id.linelayout);
                isHot = itemView.findViewById(R.id.isHot);
                groupHead = itemView.findViewById(R.id.groupHead);
                groupZan = itemView.findViewById(R.id.groupZan);
                groupName = itemView.findViewById(R.id.groupName);
                groupTime = itemView.findViewById(R.id.groupTime);
                groupPinglun = itemView.findViewById(R.id.groupPinglun);
            } else {
                childUser = itemView.findViewById(R.id.childUser);
                headname = itemView.findViewById(R.id.headname);
                childPinglun = itemView.findViewById(R.id.childPinglun);
            }
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and re-formats the result as "MM-dd HH:mm". On a ParseException
     * it prints the stack trace and returns the input string unchanged.
     */
    private String date(String discusstime) {
        //转成 月-日 时:分
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date data = sdf.parse(discusstime);
            discusstime = new SimpleDateFormat("MM-dd HH:mm").format(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return discusstime;
    }
}
