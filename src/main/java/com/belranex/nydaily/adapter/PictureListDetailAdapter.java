/*
 * Pages through a photo set in a ViewPager: instantiateItem creates one zoomable PhotoView per
 * page and destroyItem removes it. addPictureData copies the entries into a new list and redraws.
 * Taps on any page go to the listener given to the constructor, when there is one.
 */
package com.belranex.nydaily.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetAtlasDetialRsp;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图集详情的图片页：每页一张可缩放的 PhotoView（imagesUrl）
 */
public class PictureListDetailAdapter extends PagerAdapter {

    private PhotoViewAttacher.OnPhotoTapListener listener;
    private List<GetAtlasDetialRsp> datas = new ArrayList<>();

    public PictureListDetailAdapter(PhotoViewAttacher.OnPhotoTapListener listener) {
        this.listener = listener;
    }

    public void addPictureData(List<GetAtlasDetialRsp> list) {
        datas = new ArrayList<>();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public GetAtlasDetialRsp getitem(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its PhotoView object, so a view matches its key by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        GlideTools.Glide(container.getContext(), datas.get(position).imagesUrl, photoView, R.drawable.banner_default);
        if (listener != null) {
            photoView.setOnPhotoTapListener(listener);
        }
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager drop and recreate every live page on
        // notifyDataSetChanged, so new data replaces images already on screen instead of leaving
        // the old pages in place.
        return POSITION_NONE;
    }
}
