/*
 * Fills a grid of merchant categories, showing at most the first eight. Each cell shows the
 * category name and a round icon. Tapping a cell opens RecommendCategoryActivity through
 * IntentUtils, with the whole category object as an extra. notifyData swaps the backing list.
 */
package com.belranex.nydaily.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetSquareCategoryRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.square.RecommendCategoryActivity;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.VHUtil;

import java.util.ArrayList;

/**
 *  推荐商家栏目
 */
public class RecommendCategoryAdapter extends BaseAdapter {

    ArrayList<GetSquareCategoryRsp> listBean;

    public RecommendCategoryAdapter() {
        listBean = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Caps the grid at eight cells: 12 categories show 8, 5 show 5, and entries past the
        // eighth never appear.
        return listBean.size() < 8 ? listBean.size() : 8;
    }

    @Override
    public GetSquareCategoryRsp getItem(int position) {
        return listBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Reuses a recycled cell when one is given and inflates a new one only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_column, null);
        }
        ImageView img = VHUtil.ViewHolder.get(convertView, R.id.img);
        TextView title = VHUtil.ViewHolder.get(convertView, R.id.title);

        title.setText(getItem(position).name);
        GlideTools.GlideRound(getItem(position).groundico, img, R.drawable.bg_user_icon);
        // A fresh listener on each call replaces the one a reused cell had for its earlier
        // position.
        convertView.setOnClickListener(new itemClick(position));
        return convertView;
    }

    class itemClick implements View.OnClickListener{
        int position;

        itemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent=new Intent(v.getContext(), RecommendCategoryActivity.class);
            // putExtra with this object compiles only because GetSquareCategoryRsp is Serializable
            // or Parcelable.
            intent.putExtra(BaseConstant.SQUARECATEGORY_ID,getItem(position));
            IntentUtils.getInstance().startActivity(v.getContext(),intent);
        }
    }


    /**
     * Keeps the caller's list by reference and redraws the grid.
     */
    public void notifyData(ArrayList<GetSquareCategoryRsp> listBean) {
        this.listBean = listBean;
        notifyDataSetChanged();
    }
}
