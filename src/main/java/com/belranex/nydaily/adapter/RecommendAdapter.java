/*
 * Shows goods items. Each row loads a picture, the name, the sale price and a struck-through
 * market price, plus a category tag found by matching the goods category id against the shop class
 * list. Tapping a row opens RecommendGoodsDetailsActivity with the goods id. notifyData replaces
 * both lists together, and the Context kept from onCreateViewHolder is what the click handler uses
 * to start the screen.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetGoodsListRsp;
import com.belranex.nydaily.responbean.GetShopclassListRsp;
import com.belranex.nydaily.square.RecommendGoodsDetailsActivity;
import com.belranex.nydaily.tools.GlideTools;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    /**
     * One row per entry; getItemCount follows its size.
     */
    private List<GetGoodsListRsp> listRsps;

    /**
     * Lookup table that tagName scans to turn a category id into a display name.
     */
    List<GetShopclassListRsp> shopclassListRsps;

    /**
     * Captured in onCreateViewHolder, so it is set before any row can be tapped.
     */
    Context context;

    public RecommendAdapter() {
        listRsps = new ArrayList<>();
        shopclassListRsps = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // These holders are never recycled, so rows scrolled away are discarded rather than
        // rebound with other data.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlideTools.GlideNofit(listRsps.get(position).pics, holder.picture, R.drawable.list_moren);
        holder.title.setText(listRsps.get(position).goodsname);
        holder.salePirce.setText("¥"+listRsps.get(position).salePirce);
        holder.marketPrice.setText("¥"+listRsps.get(position).marketPrice);
        // setFlags replaces the paint's whole flag set with strike-through only, rather than
        // adding the flag.
        holder.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        String name=tagName(listRsps.get(position).goodscateid);

        // A category id with no matching entry gives null, shown as an empty tag.
        holder.tag.setText(name==null?"":name);
        holder.recommendItemLayout.setOnClickListener(new onCliks(position));
    }

    @Override
    public int getItemCount() {
        return listRsps.size();
    }


    /**
     * Both lists are kept by reference and the whole list is redrawn.
     */
    public void notifyData(List<GetGoodsListRsp> listRsps,List<GetShopclassListRsp> shopclassListRsps) {
        this.listRsps = listRsps;
        this.shopclassListRsps = shopclassListRsps;
        notifyDataSetChanged();
    }

    /**
     * Linear scan where the first matching cid wins. Example: goodscateid 5 against entries with
     * cid 3 and 5 returns the second entry's cname. It returns null when the table is null or
     * nothing matches.
     */
    String tagName(int id) {
       if(shopclassListRsps!=null){
           for (int i = 0; i < shopclassListRsps.size(); i++) {
               if (shopclassListRsps.get(i).cid == id) {
                   return shopclassListRsps.get(i).cname;
               }
           }
           return null;
       }else {
           return null;
       }
    }

    /**
     * Holds the bind-time position and reads goodsid from the current listRsps when clicked.
     */
    class onCliks implements View.OnClickListener {
        int position;

        public onCliks(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent=new Intent(context,RecommendGoodsDetailsActivity.class);
            intent.putExtra(BaseConstant.SQUAREDETIAL_ID,listRsps.get(position).goodsid);
            context.startActivity(intent);
        }
    }


    /**
     * Finds each row view once after AutoLayout scales the row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView picture;
        TextView title, salePirce, marketPrice, tag;
        FrameLayout recommendItemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            picture = itemView.findViewById(R.id.picture);
            title = itemView.findViewById(R.id.title);
            salePirce = itemView.findViewById(R.id.salePirce);
            marketPrice = itemView.findViewById(R.id.marketPrice);
            tag = itemView.findViewById(R.id.tag);
            recommendItemLayout = itemView.findViewById(R.id.recommendItemLayout);
        }

        @Override
        public void onClick(View v) {

        }
    }

}
