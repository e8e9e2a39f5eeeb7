/*
 * Pages through picture addresses in a ViewPager, with one zoomable PhotoView per page loaded by
 * Glide (moren_icon as placeholder) and removed again in destroyItem. addPictureData swaps in the
 * caller's list and redraws. Taps go to the listener from the constructor.
 */
package com.belranex.nydaily.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belranex.nydaily.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 全屏图片翻页，每页一张可缩放图片；点击图片回调 OnPhotoTapListener。
 */
public class ShowPictureListDetailAdapter extends PagerAdapter {
    private ArrayList<String> pictures = new ArrayList<String>();
    private PhotoViewAttacher.OnPhotoTapListener listener;

    public ShowPictureListDetailAdapter(PhotoViewAttacher.OnPhotoTapListener listener) {
        this.listener = listener;
    }

    public void addPictureData(ArrayList<String> pictures) {
        // A null argument keeps the current pictures; a non-null list is stored as given, not
        // copied.
        if (pictures != null)
            this.pictures = pictures;
        notifyDataSetChanged();
    }

    /**
     * getitem reads from the same list, so position must be below getCount.
     */
    public String getitem(int position) {
        return pictures.get(position);
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setOnPhotoTapListener(listener);
        Glide.with(container.getContext()).load(pictures.get(position)).placeholder(R.drawable.moren_icon).into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
