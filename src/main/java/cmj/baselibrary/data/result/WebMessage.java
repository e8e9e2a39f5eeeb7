/*
 * Serializable pair of a page url and a title-bar flag. ChoiceSkip.openWeb turns one into JSON and
 * stores it under the message key of the bundle it routes to the web page.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;

/**
 * 打开网页的参数（nyrb://app/ZXWebViewVC 的 message）
 */
public class WebMessage implements Serializable {

    private String url;
    private boolean isShowHead;

    public WebMessage() {
    }

    public WebMessage(String url, boolean isShowHead) {
        this.url = url;
        this.isShowHead = isShowHead;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Bean naming turns this accessor into the property showHead, so JSON.toJSONString writes the
     * flag under that key.
     */
    public boolean isShowHead() {
        return isShowHead;
    }

    public void setShowHead(boolean showHead) {
        isShowHead = showHead;
    }
}
