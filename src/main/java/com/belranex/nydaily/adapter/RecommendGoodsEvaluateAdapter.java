/*
 * Shows the same review rows as RecommendEvaluateAdapter, but as a BaseAdapter for list views. It
 * reuses convertView and looks views up through VHUtil. Each row builds the masked or full
 * reviewer name, the time, the text, the rating, the avatar, the picture grid and, in merchant
 * mode, the goods name. Tapping a picture opens ShowPicDetailActivity with that review's pictures
 * and the tapped index.
 */
package com.belranex.nydaily.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetMerchantreplyListRsp;
import com.belranex.nydaily.square.ShowPicDetailActivity;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.VHUtil;
import cmj.baselibrary.weight.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 *  产品评论列表的简单适配器
 */

public class RecommendGoodsEvaluateAdapter extends BaseAdapter{
    /**
     * When true, rows show the goods name in taocan; otherwise that view is hidden.
     */
    boolean isMerchant;
    List<GetMerchantreplyListRsp.list> listBean;

    /**
     * Rebuilt on every getView call; each row's grid adapter receives the list built for it.
     */
    ArrayList<String> imgListArray;
    EvaluateGridViewAdapter gridViewAdapter;

    public RecommendGoodsEvaluateAdapter(boolean isMerchant) {
        this.isMerchant = isMerchant;
        listBean = new ArrayList<>();
        imgListArray = new ArrayList<>();
        gridViewAdapter=new EvaluateGridViewAdapter();
    }

    @Override
    public int getCount() {
        // A null list reports no rows.
        return listBean!=null?listBean.size():0;
    }

    @Override
    public GetMerchantreplyListRsp.list getItem(int position) {
        return listBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            // Inflated only for a brand-new row; reused rows keep the views and grid adapter they
            // already have.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_evaluate, null);
        }
        ImageView headImg = VHUtil.ViewHolder.get(convertView, R.id.headImg);
        TextView details = VHUtil.ViewHolder.get(convertView, R.id.details);
        TextView time = VHUtil.ViewHolder.get(convertView, R.id.time);
        TextView name= VHUtil.ViewHolder.get(convertView, R.id.name);
        RatingBar startCount= VHUtil.ViewHolder.get(convertView, R.id.startCount);
        NoScrollGridView gridView= VHUtil.ViewHolder.get(convertView, R.id.gridView);
        // One grid adapter per row (kept on the row's grid), so each row shows its own pictures.
        EvaluateGridViewAdapter gridViewAdapter = (EvaluateGridViewAdapter) gridView.getAdapter();
        if (gridViewAdapter == null) { gridViewAdapter = new EvaluateGridViewAdapter(); gridView.setAdapter(gridViewAdapter); }
        TextView taocan = VHUtil.ViewHolder.get(convertView, R.id.taocan);


        String username = listBean.get(position).username;
        // Same masking as the RecyclerView version: "Alice" becomes "A***e", "Al" becomes "A***",
        // "A" becomes "A***"; a null username is caught and leaves the reused row's old name.
        if (listBean.get(position).showname == 0) {
            name.setText(listBean.get(position).username);
        } else {
            try {
                if (username.length() > 2) {
                    name.setText(username.substring(0, 1) + "***" + username.substring(username.length() - 1));
                } else if (username.length() > 1) {
                    name.setText(username.substring(0, 1) + "***");
                } else {
                    name.setText(username + "***");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        time.setText(listBean.get(position).commenttime);
        details.setText(listBean.get(position).comment);
        startCount.setRating(listBean.get(position).totalfen);
        GlideTools.GlideRound(listBean.get(position).portrait, headImg, R.drawable.dianzan_touxiang);
        imgListArray = new ArrayList<>();
        // A reused row with an empty imglist keeps its previous pictures in the grid adapter, and
        // the grid is then hidden below.
        if (!TextUtils.isEmpty(listBean.get(position).imglist)) {
            String[] sourceStrArray = listBean.get(position).imglist.split(",");
            for (int i = 0; i < sourceStrArray.length; i++) {
                imgListArray.add(sourceStrArray[i]);
            }
            gridViewAdapter.notifyData(imgListArray);
        }
        // The listener is replaced on every call so that a reused row opens its current review's
        // pictures.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int clickPosition, long id) {
                ArrayList<String> pics = new ArrayList<>();
                if (!TextUtils.isEmpty(listBean.get(position).imglist)) {
                    String[] sourceStrArray = listBean.get(position).imglist.split(",");
                    for (int i = 0; i < sourceStrArray.length; i++) {
                        pics.add(sourceStrArray[i]);
                    }
                }
                // Here parent is the picture grid passed to onItemClick, which hides getView's
                // parent; its context starts the viewer.
                Intent intent = new Intent(parent.getContext(), ShowPicDetailActivity.class);
                intent.putStringArrayListExtra("showpics", pics);
                intent.putExtra("clickPosition", clickPosition);
                parent.getContext().startActivity(intent);
            }
        });
        // Visibility is reset first, because a reused row may have been hidden for an earlier
        // review without pictures.
        gridView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(listBean.get(position).imglist)) {
            gridView.setVisibility(View.GONE);
        }
        if (isMerchant) {
            taocan.setVisibility(View.VISIBLE);
            taocan.setText(listBean.get(position).goodsname);
        } else {
            taocan.setVisibility(View.GONE);
        }
        return convertView;
    }
    /**
     * Keeps the caller's list by reference and asks the list view to redraw.
     */
    public void notifyData(List<GetMerchantreplyListRsp.list> listRsps) {
        this.listBean = listRsps;
        notifyDataSetChanged();
    }
}
