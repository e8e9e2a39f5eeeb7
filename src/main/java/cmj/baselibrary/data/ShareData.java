/*
 * Holds a share's title, body text, image address and link, set once by the constructor with no
 * setters. ShareDialog stores it as a Serializable argument and reads it back.
 */
package cmj.baselibrary.data;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareData implements Serializable {

    private String title;
    private String content;
    private String imgUrl;
    private String url;

    public ShareData(String title, String content, String imgUrl, String url) {
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
