/*
 * Shows product or merchant reviews in a RecyclerView. Each row shows the reviewer name (masked
 * unless showname is 0), the time, the comment text, a star rating, the avatar and a picture grid
 * built from the comma-separated imglist. In merchant mode it also shows the reviewed goods name.
 * Tapping a picture opens ShowPicDetailActivity with that review's full picture list and the
 * tapped index. Each holder owns its own EvaluateGridViewAdapter, so rows never share pictures.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetMerchantreplyListRsp;
import com.belranex.nydaily.square.ShowPicDetailActivity;
import com.belranex.nydaily.tools.GlideTools;
import cmj.baselibrary.weight.NoScrollGridView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  推荐，产品评论列表
 */
public class RecommendEvaluateAdapter extends RecyclerView.Adapter<RecommendEvaluateAdapter.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and later used to start the picture viewer.
     */
    Context context;


    /**
     * When true, rows show the goods name in taocan; otherwise that view is hidden.
     */
    boolean isMerchant;
    List<GetMerchantreplyListRsp.list> listBean;
    /**
     * A new list is built on every bind, so a grid adapter given an earlier list keeps its own
     * list.
     */
    ArrayList<String> imgListArray;


    public RecommendEvaluateAdapter(boolean isMerchant) {
        this.isMerchant = isMerchant;
        listBean = new ArrayList<>();
        imgListArray = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_evaluate, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Holders are never recycled, so each bound row keeps its own grid adapter and listeners.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String username = listBean.get(position).username;
        // When showname is 0 the full name is shown. Otherwise the name is masked: "Alice" becomes
        // "A***e", "Al" becomes "A***", "A" becomes "A***" and "" becomes "***". A null username
        // throws inside the try, and the name is left unset.
        if (listBean.get(position).showname == 0) {
            holder.name.setText(listBean.get(position).username);
        } else {
            try {
                if (username.length() > 2) {
                    holder.name.setText(username.substring(0, 1) + "***" + username.substring(username.length() - 1));
                } else if (username.length() > 1) {
                    holder.name.setText(username.substring(0, 1) + "***");
                } else {
                    holder.name.setText(username + "***");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.time.setText(listBean.get(position).commenttime);
        holder.details.setText(listBean.get(position).comment);
        // totalfen is passed to the float rating as the number of stars.
        holder.startCount.setRating(listBean.get(position).totalfen);
        GlideTools.GlideRound(listBean.get(position).portrait, holder.headImg, R.drawable.dianzan_touxiang);
        imgListArray = new ArrayList<>();
        // The grid adapter is fed only when imglist has text; "a.jpg,b.jpg" yields two pictures.
        if (!TextUtils.isEmpty(listBean.get(position).imglist)) {
            String[] sourceStrArray = listBean.get(position).imglist.split(",");
            for (int i = 0; i < sourceStrArray.length; i++) {
                imgListArray.add(sourceStrArray[i]);
            }
            holder.gridViewAdapter.notifyData(imgListArray);
        }
        // The click handler splits imglist again rather than reading imgListArray, because that
        // field is overwritten by each later bind.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int clickPosition, long id) {
                ArrayList<String> pics = new ArrayList<>();
                if (!TextUtils.isEmpty(listBean.get(position).imglist)) {
                    String[] sourceStrArray = listBean.get(position).imglist.split(",");
                    for (int i = 0; i < sourceStrArray.length; i++) {
                        pics.add(sourceStrArray[i]);
                    }
                }
                Intent intent = new Intent(context, ShowPicDetailActivity.class);
                intent.putStringArrayListExtra("showpics", pics);
                // The viewer reads these extras under the keys "showpics" and "clickPosition".
                intent.putExtra("clickPosition", clickPosition);
                context.startActivity(intent);
            }
        });
        // Visibility is reset to visible first, so a row is hidden only when its own imglist is
        // empty.
        holder.gridView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(listBean.get(position).imglist)) {
            holder.gridView.setVisibility(View.GONE);
        }
        if (isMerchant) {
            holder.taocan.setVisibility(View.VISIBLE);
            holder.taocan.setText(listBean.get(position).goodsname);
        } else {
            holder.taocan.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }


    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void notifyData(List<GetMerchantreplyListRsp.list> listRsps) {
        this.listBean = listRsps;
        notifyDataSetChanged();
    }


    /**
     * Creates one grid adapter per holder and attaches it to that holder's grid.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView headImg;
        TextView details, time, name;
        RatingBar startCount;
        NoScrollGridView gridView;
        EvaluateGridViewAdapter gridViewAdapter;
        TextView taocan;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            headImg = itemView.findViewById(R.id.headImg);
            details = itemView.findViewById(R.id.details);
            time = itemView.findViewById(R.id.time);
            name = itemView.findViewById(R.id.name);
            startCount = itemView.findViewById(R.id.startCount);
            gridView = itemView.findViewById(R.id.gridView);
            gridViewAdapter = new EvaluateGridViewAdapter();
            gridView.setAdapter(gridViewAdapter);
            taocan = itemView.findViewById(R.id.taocan);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
