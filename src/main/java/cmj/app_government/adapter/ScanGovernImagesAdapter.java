/*
 * Shows a list of image paths as swipeable, zoomable pages. notifyDataSet swaps in a new path
 * array and redraws. instantiateItem builds one PhotoView per page and has Glide load the image
 * either from a local file or from the string as given. Every page shares the tap listener passed
 * to the constructor. Each page view is also the key object the pager tracks.
 */
package cmj.app_government.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 看图页的图片：每页一个可缩放的 PhotoView，路径是本地文件或网址
 */
public class ScanGovernImagesAdapter extends PagerAdapter {

    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
    /**
     * Starts as an empty array, not null, so getCount works before the first notifyDataSet.
     */
    private String[] paths = new String[0];

    public ScanGovernImagesAdapter(PhotoViewAttacher.OnPhotoTapListener photoTapListener) {
        this.photoTapListener = photoTapListener;
    }

    public void notifyDataSet(String[] paths) {
        // A null array becomes an empty one, so the pager shows no pages and getCount never meets
        // null.
        this.paths = paths == null ? new String[0] : paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the PhotoView itself as the page's key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setOnPhotoTapListener(photoTapListener);
        String path = paths[position];
        // Any path beginning with "http" is treated as a URL, which covers https too. For example,
        // an existing "/sdcard/a.jpg" is loaded as a File.
        if (path != null && !path.startsWith("http") && new File(path).exists()) {
            Glide.with(container.getContext()).load(new File(path)).into(photoView);
        } else {
            // Reached by URLs, null paths and local paths whose file does not exist; Glide gets
            // the string unchanged.
            Glide.with(container.getContext()).load(path).into(photoView);
        }
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView added in instantiateItem, so this cast and removal undo that
        // page.
        container.removeView((View) object);
    }
}
