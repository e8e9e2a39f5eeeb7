/*
 * Serializable bean for one live broadcast in a list: id, title, banner image, viewer total, state
 * code and start time. Values are returned exactly as stored. starttime stays a string, so any
 * date parsing is left to the code that reads it.
 */
package cmj.baselibrary.data.result;

import java.io.Serializable;

/**
 * 直播
 */
public class GetLiveListResult implements Serializable {

    private int liveid;
    private String title;
    private String bannerimg;
    private int totalpeople;
    private int livestate;
    private String starttime;

    public int getLiveid() {
        return liveid;
    }

    public void setLiveid(int liveid) {
        this.liveid = liveid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBannerimg() {
        return bannerimg;
    }

    public void setBannerimg(String bannerimg) {
        this.bannerimg = bannerimg;
    }

    public int getTotalpeople() {
        return totalpeople;
    }

    public void setTotalpeople(int totalpeople) {
        this.totalpeople = totalpeople;
    }

    public int getLivestate() {
        return livestate;
    }

    public void setLivestate(int livestate) {
        this.livestate = livestate;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
}
