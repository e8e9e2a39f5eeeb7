/*
 * Supplies the pages of a rolling prize-image carousel from a list of image URLs. A null list
 * shows no pages, and each page is a new center-cropped ImageView filling the container, loaded
 * with Glide.
 */
package com.belranex.nydaily.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.tools.GlideTools;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖品图片轮播。
 */
public class DrawDetailPicAdapter extends StaticPagerAdapter {
    private List<String> pictures = new ArrayList<String>();

    public void notifyData(List<String> pictures) {
        // Null becomes an empty list so getCount and getView never touch null.
        this.pictures = pictures == null ? new ArrayList<String>() : pictures;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GlideTools.Glide(container.getContext(), pictures.get(position), view, R.drawable.moren_icon);
        return view;
    }
}
