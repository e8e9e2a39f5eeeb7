/*
 * Serializable bean for one ad, filled through its setters. ChoiceSkip.adListSkip reads url to
 * choose between a typed page and a web page, and turns isshowhead into the title-bar flag. Each
 * nested ImagesUrl pairs one image address with its ratio.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;
import java.util.List;

/**
 * 广告（get.ad.list 的一项）。url 为跳转地址：网页地址，或 {"type":..,"id":..} 形式的 JSON；
 * isshowhead 为 0 时网页不显示标题栏；sizeImgUrls 为不同宽高比的图片
 */
public class GetAdListResult implements Serializable {

    private int adid;
    private String title;
    private String imgurl;
    private String url;
    /**
     * Any value other than 0 shows the title bar; for example 1 and 2 both become true in
     * adListSkip.
     */
    private int isshowhead;
    /**
     * Stays null until set, so readers must allow for a missing list.
     */
    private List<ImagesUrl> sizeImgUrls;

    public int getAdid() {
        return adid;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsshowhead() {
        return isshowhead;
    }

    public void setIsshowhead(int isshowhead) {
        this.isshowhead = isshowhead;
    }

    public List<ImagesUrl> getSizeImgUrls() {
        return sizeImgUrls;
    }

    public void setSizeImgUrls(List<ImagesUrl> sizeImgUrls) {
        this.sizeImgUrls = sizeImgUrls;
    }

    /**
     * 一种尺寸的图片：hwScale 为高宽比
     */
    public static class ImagesUrl implements Serializable {
        private String url;
        /**
         * Height divided by width: 0.5 means an image half as tall as it is wide, and 2.0 one
         * twice as tall.
         */
        private double hwScale;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public double getHwScale() {
            return hwScale;
        }

        public void setHwScale(double hwScale) {
            this.hwScale = hwScale;
        }
    }
}
