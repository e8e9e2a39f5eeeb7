/*
 * Lists topics, each with an image, a title and details. In result mode a tap hands the chosen
 * topic back to the calling activity and finishes it. Otherwise a tap opens that topic's detail
 * screen by id. notifyData replaces the list for page 1 and appends the items for any other page.
 */
package com.belranex.nydaily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetInteractTopiclistRsp;
import com.belranex.nydaily.square.ShowPublishActivity;
import com.belranex.nydaily.square.ShowTopPicDetailActivity;
import com.belranex.nydaily.tools.GlideTools;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<GetInteractTopiclistRsp> listdate = new ArrayList<>();
    /**
     * Chooses the tap behaviour: true returns the topic to the caller, and false opens its detail
     * screen.
     */
    boolean isResult;
    /**
     * Needed in result mode to set the result on the activity and to finish it.
     */
    Activity activity;

    public ShowHotAdapter(Activity activity, boolean isResult) {
        this.isResult = isResult;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_showhot_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Loads each topic image through GlideTools with the default icon as the placeholder.
        GlideTools.GlideNofit(listdate.get(position).images, viewHolder.img, R.drawable.moren_icon);
        viewHolder.title.setText(listdate.get(position).title);
        viewHolder.detail.setText(listdate.get(position).details);
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //把选中的话题返回给调用方
                if (isResult) {
                    Intent intent = new Intent(activity, ShowPublishActivity.class);
                    // The topic bean goes in as an extra, so its type must be Serializable or
                    // Parcelable for this putExtra overload to compile.
                    intent.putExtra("topicList", listdate.get(position));
                    // Sends result code 10 with the intent, and finish then closes the activity so
                    // the caller receives the result.
                    activity.setResult(10, intent);
                    activity.finish();
                } else {
                    Intent detailIntent = new Intent(v.getContext(), ShowTopPicDetailActivity.class);
                    // The detail screen gets only the topic id under BaseConstant.SHOW_ID.
                    detailIntent.putExtra(BaseConstant.SHOW_ID, listdate.get(position).id);
                    v.getContext().startActivity(detailIntent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return listdate.size();
    }

    public void notifyData(List<GetInteractTopiclistRsp> listdate, int pageIndex) {
        if (pageIndex == 1) {
            // Page 1 keeps the caller's list object itself, not a copy, so later pages' addAll
            // calls also change that caller-owned list.
            this.listdate = listdate;
        } else {
            // Pages after the first are appended with no duplicate check, and a null page throws
            // NullPointerException here.
            this.listdate.addAll(listdate);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout layout;
        ImageView img;
        TextView title, detail;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            layout = itemView.findViewById(R.id.layout);
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            detail = itemView.findViewById( R.id.detail);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
