/*
 * A full-screen pager of pictures that opens at a chosen position, with a position title and a
 * save action. The URL list comes from the showpics extra, or from a JSON string extra when that
 * is absent. The adapter holds the list and supplies the current URL when saving. Tapping a photo
 * closes the activity. Saving runs an AsyncTask: Glide downloads the image in the background, then
 * the main thread copies the file into a picture folder on external storage and shows a toast with
 * the path or a failure.
 */
package com.belranex.nydaily.square;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.belranex.nydaily.R;
import com.belranex.nydaily.adapter.ShowPictureListDetailAdapter;
import com.belranex.nydaily.tools.FileUtil;
import cmj.baselibrary.weight.HackyViewPager;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Functions:图片列表的大图展示
 */

public class ShowPicDetailActivity extends AutoLayoutActivity implements View.OnClickListener {
    private HackyViewPager pager;
    private TextView topTitle;
    private TextView other;
    private ShowPictureListDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic_detail);

        ArrayList<String> req = getIntent().getStringArrayListExtra("showpics");
        // nyrb://news/scanimage hands the pictures as a JSON array in "mPaths"
        String paths = getIntent().getStringExtra("mPaths");
        // showpics takes precedence, and mPaths is parsed only when showpics is missing. If both
        // are missing, null is passed to addPictureData.
        if (req == null && paths != null) {
            req = new ArrayList<String>(JSON.parseArray(paths, String.class));
        }
        // Zero-based, and defaults to the first picture.
        int clickPosition = getIntent().getIntExtra("clickPosition", 0);

        other = findViewById(R.id.other);
        topTitle = findViewById(R.id.topTitle);
        pager = findViewById(R.id.pager);
        other.setOnClickListener(this);
        adapter = new ShowPictureListDetailAdapter(new photoTapListener());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new pagerChangerListener());
        // Data is added before the title and setCurrentItem, so the count is known and the page to
        // select exists.
        adapter.addPictureData(req);
        // The title is one-based: clickPosition 0 with 5 pictures reads 1/5.
        topTitle.setText(clickPosition + 1 + "/" + adapter.getCount());
        pager.setCurrentItem(clickPosition);

    }

    private class photoTapListener implements PhotoViewAttacher.OnPhotoTapListener {


        @Override
        public void onPhotoTap(View view, float x, float y) {
            finish();
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other:///保存图片
                // The file name is the current time in milliseconds plus .jpg; the URL is taken
                // from the page on screen at the moment of the tap.
                SaveImageTask saveImageTask = new SaveImageTask(this, adapter.getitem(pager.getCurrentItem()), System.currentTimeMillis() + ".jpg");
                saveImageTask.execute();
                break;
        }
    }

    class pagerChangerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The title uses getCurrentItem plus one, so selecting index 2 of 5 shows 3/5.
            topTitle.setText(pager.getCurrentItem() + 1 + "/" + adapter.getCount());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Creates the picture folder under the external storage root when it does not exist, and
     * returns it either way.
     */
    File ImageDownload() {
        File file = new File(Environment.getExternalStorageDirectory(), "南阳日报图片");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 保存网络图片到sd卡
     */
    class SaveImageTask extends AsyncTask<String, Void, File> {

        Context context;
        String url;
        String fileName;

        public SaveImageTask(Context context, String url, String fileName) {
            this.context = context;
            this.url = url;
            this.fileName = fileName;


        }

        @Override
        protected File doInBackground(String... params) {
            FutureTarget<File> future = Glide
                    .with(context)
                    .load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
            try {
                // get blocks this background thread until the download finishes. Any exception
                // returns null, which onPostExecute reports as a failed download.
                return future.get();
            } catch (Exception e) {

                return null;
            }
        }

        @Override
        protected void onPostExecute(File result) {

            if (result == null) {
                Toast.makeText(context, "图片下载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            String path = result.getAbsolutePath();

            try {

                // The copy from Glide's downloaded file to folder/fileName runs on the main
                // thread. An IOException from it shows the same failure toast as a failed
                // download.
                FileUtil.copyFile(path, ImageDownload().getAbsolutePath() + "/" + fileName, false);
                Toast.makeText(context, "图片已存到" + ImageDownload().getAbsolutePath() + "/" + fileName, Toast.LENGTH_SHORT).show();


            } catch (IOException e) {
                Toast.makeText(context, "图片下载失败", Toast.LENGTH_SHORT).show();

                e.printStackTrace();
            }

        }
    }

}
