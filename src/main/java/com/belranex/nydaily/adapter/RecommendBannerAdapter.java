/*
 * Supplies the pages of the recommend-page banner to rollviewpager. Each page inflates its own
 * layout, loads one image URL through Glide and builds a full row of indicator dots with the
 * page's own dot checked. notifyData swaps in a new URL list and refreshes the pager.
 */
package com.belranex.nydaily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belranex.nydaily.R;
import com.belranex.nydaily.tools.DisplayUtil;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.VHUtil;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  推荐页的广告栏
 */
public class RecommendBannerAdapter extends StaticPagerAdapter {
    /**
     * Image URLs in page order; may become null through notifyData, and getCount then reports 0.
     */
    List<String> imgListArray;

    public RecommendBannerAdapter() {
        imgListArray = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return imgListArray != null ? imgListArray.size() : 0;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Inflated without a parent, so the root's layout attributes from XML are not applied.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_recommend_banner, null);
        ImageView img = VHUtil.ViewHolder.get(view, R.id.img);
        RadioGroup po = VHUtil.ViewHolder.get(view, R.id.position);
        GlideTools.GlideGif(container.getContext(), imgListArray.get(position), img, R.drawable.list_moren);
        // Every page carries its own complete indicator, rebuilt with this page checked.
        dots(po, imgListArray.size(), position);
        return view;
    }
    /**
     * Rebuilds the dot row from scratch. It adds length non-clickable radio buttons with ids 0 to
     * length-1, which lets check(position) select the matching dot. Example: 3 images on page 1
     * gives dots 0, 1 and 2 with the middle one checked. Each dot is a square as wide as the
     * page_focused drawable, with a 5 dp margin on each side.
     */
    void dots(RadioGroup tabDot, int length, int position) {
        tabDot.clearCheck();
        tabDot.removeAllViews();
        int width = tabDot.getContext().getResources().getDrawable(R.drawable.page_focused).getIntrinsicWidth();
        int margin = DisplayUtil.dp2px(tabDot.getContext(), 5.0F);
        for (int i = 0; i < length; i++) {
            RadioButton dots = new RadioButton(tabDot.getContext());
            dots.setClickable(false);
            dots.setId(i);
            dots.setButtonDrawable(R.drawable.dots);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width, width);
            layoutParams.rightMargin = margin;
            layoutParams.leftMargin = margin;
            dots.setLayoutParams(layoutParams);
            tabDot.addView(dots);
        }
        tabDot.check(position);
    }

    /**
     * Keeps the list by reference, then asks the pager to rebuild its pages.
     */
    public void notifyData(List<String> mRsps) {
        this.imgListArray = mRsps;
        notifyDataSetChanged();
    }



}
