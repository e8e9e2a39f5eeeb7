/*
 * Carries what a share action needs: the Activity to share from plus a title, text, image address
 * and link. initShareData is the factory that fills gaps with defaults, while the four-argument
 * constructor stores its values as given and leaves activity null.
 */
package com.belranex.nydaily.share;

import android.app.Activity;

import com.belranex.nydaily.App;

/**
 * 分享内容：标题、描述、图片地址、链接
 */
public class ShareData {
    public Activity activity;
    public String title;
    public String text;
    public String imageUrl;
    public String url;

    public ShareData() {
    }

    public ShareData(String title, String text, String imageUrl, String url) {
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    /**
     * 生成分享内容；空的图片地址用默认分享图，空的描述用标题
     */
    public static ShareData initShareData(Activity activity, String title, String text, String imageUrl, String url) {
        ShareData data = new ShareData();
        data.activity = activity;
        data.title = title == null ? "" : title;
        // Null and empty text both fall back to the already normalized title: title "News" with
        // text "" gives text "News", and a null title with empty text gives "".
        data.text = (text == null || text.length() == 0) ? data.title : text;
        data.imageUrl = (imageUrl == null || imageUrl.length() == 0) ? App.defaultShareImg : imageUrl;
        data.url = url == null ? "" : url;
        return data;
    }
}
