/*
 * Displays the image addresses passed in the launching intent in a swipeable pager and saves the
 * visible one on request. newsIntent packs the address array and start index, and initData reads
 * them back, fills the adapter, jumps to the start page and keeps mPositon in step with page
 * changes. The share button uses mPositon to pick an address and has Glide download it. The result
 * is copied into the cache directory and handed to save for the copy to external storage. initData
 * uses the adapter and views made in initView, so initView must run first.
 */
package cmj.app_government.ui.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import cmj.app_government.R;
import cmj.app_government.adapter.ScanGovernImagesAdapter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.util.FileUtils;
import cmj.baselibrary.weight.HackyViewPager;
import cmj.baselibrary.weight.TopHeadView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * Full-screen pager over the image addresses passed in the intent. The title shows the current page
 * as "n/total", and the share button copies the visible image into /nyrb/ on external storage.
 */
public class ScanGovernImageActivity extends BaseActivity {
    private static final String BASE_URL = "Base_url";
    private static final String BASE_POSITION = "position";
    private TopHeadView mTopHeadView;
    private String[] mPaths;
    private int mPositon = 0;
    private HackyViewPager mViewPager;
    private ScanGovernImagesAdapter mAdapter;

    /**
     * Builds an explicit intent for this activity; initData reads the two extras back under the
     * same keys, and position should be a valid index into paths because it picks both the first
     * page and the first share target.
     */
    public static Intent newsIntent(Context context, String[] paths, int position) {
        Intent intent = new Intent();
        intent.putExtra(BASE_URL, paths);
        intent.putExtra(BASE_POSITION, position);
        intent.setClass(context, ScanGovernImageActivity.class);
        return intent;
    }

    @Override
    public void initData(Bundle bundle) {
        mPaths = getIntent().getStringArrayExtra(BASE_URL);
        mPositon = getIntent().getIntExtra(BASE_POSITION, 0);
        // With a null or empty array nothing is set up: the adapter stays empty, the title is
        // untouched and no page listener is added.
        if (mPaths != null && mPaths.length > 0) {
            mAdapter.notifyDataSet(mPaths);
            // The title is set here because the listener is registered only afterwards; e.g.
            // mPositon 2 with 5 paths gives "3/5".
            mTopHeadView.setTitle((mPositon + 1) + "/" + mPaths.length);
            // Passing false jumps straight to the page without a scroll animation.
            mViewPager.setCurrentItem(mPositon, false);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps mPositon on the visible page so the share button saves that image.
                    mPositon = position;
                    mTopHeadView.setTitle((position + 1) + "/" + mPaths.length);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.govern_activity_scan_info_iamge;
    }

    @Override
    public void initView() {
        mTopHeadView = findViewById(R.id.mTopHeadView);
        mTopHeadView.setTopShareListener(view -> {
            final String path = mPaths[mPositon];
            // the picture's file: Glide downloads it, and it is saved under the name of its address
            Glide.with(this).load(path).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    File picture = new File(getCacheDir(), new File(path).getName());
                    // save works on this copy in the cache directory, not on the file Glide handed
                    // back.
                    FileUtils.copy(resource, picture);
                    save(picture);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // A failed download shows the same failure toast as a missing file does in
                    // save.
                    showToastTips("保存失败");
                }
            });
        });
        mViewPager = findViewById(R.id.mViewPager);
        mAdapter = new ScanGovernImagesAdapter((view, x, y) -> {

        });
        mViewPager.setAdapter(mAdapter);
    }

    private void save(File picture) {
        Runnable runnable = () -> {
            File file = picture;
            if (file.exists()) {
                // A name ending in .bin is changed to .png, e.g. img.bin becomes img.png; the File
                // object is rebuilt because the old one still points at the former name.
                if (file.getName().endsWith(".bin")) {
                    FileUtils.rename(file, file.getName().replace(".bin", ".png"));
                    file = new File(file.getParentFile(), file.getName().replace(".bin", ".png"));
                }
                // mkdir creates only this one folder under the external storage root.
                File tempFile = new File(Environment.getExternalStorageDirectory() + "/nyrb/");
                if (!tempFile.exists()) {
                    tempFile.mkdir();
                }
                // The success toast appears only when copyFile returns true; a false result shows
                // no message.
                if (FileUtils.copyFile(file, tempFile)) {
                    showToastTips("保存至/nyrb/" + file.getName());
                }
            } else {
                showToastTips("保存失败");
            }
        };
        // A Handler made here posts to the current thread's looper, so the copy runs after this
        // callback returns, on that same thread.
        new Handler().post(runnable);
    }
}
