/*
 * Shows one image full screen and can save it to external storage. The URL comes from the IMGURL
 * intent extra and is loaded into a zoomable PhotoView, and a tap on the picture closes the
 * screen. xiazai has Glide download the image to a local file, then copyFile streams that file
 * into the folder from photoLocation.
 */
package com.belranex.nydaily.news;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.belranex.nydaily.R;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.tools.GlideTools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class NewsWebImageActivity extends SlidingActivity {

    /**
     * Intent extra key that callers use to pass the image URL.
     */
    public static String IMGURL = "imgurl";

    private String img;

    private FrameLayout toplayout;

    private PhotoView photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web_image);

        img = getIntent().getStringExtra(IMGURL);

        // Must run before the image is loaded and the tap listener is set, since both use photo.
        initView();

        GlideTools.GlideGif(this, img, photo, -1);

        photo.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
    }

    /**
     * Copies the picture's file, which Glide downloads from img, into the picture folder under the
     * name of img.
     */
    public void xiazai(View view) {
        // The File is built only to take the last path segment of the URL as the saved name: for a
        // URL ending in /a/pic.jpg, the copy is named pic.jpg.
        final File source = new File(img);
        Glide.with(this).load(img).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                copyFile(resource.getAbsolutePath(), new File(photoLocation(), source.getName()).getAbsolutePath());
            }
        });
    }

    void initView() {
        toplayout = findViewById(R.id.topLayout);
        photo = findViewById(R.id.photo);
    }

    public void back(View view) {
        finish();
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径 如：c:/fqf.txt
     * @param newPath String 复制后路径 如：f:/fqf.txt
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            // When the source is missing, nothing is copied and no message is shown.
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    // Running total of bytes copied, printed after each chunk.
                    bytesum += byteread; //字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
                Toast.makeText(this, "图片保存到示例新闻图集", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "保存图片失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    File photoLocation() {
        // Created under the external storage root on first use; later calls reuse it.
        File file = new File(Environment.getExternalStorageDirectory(), "示例新闻图片");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

}
