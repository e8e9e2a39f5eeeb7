package cmj.baselibrary.data.result;

import java.io.Serializable;

/**
 * 新闻列表项。linktype 决定跳转：0/2/5/10 资讯（articletype 14 为外链 connecturl），4 直播，6 图集，7 摇一摇，8 专题；
 * connectid 为直播、图集、摇一摇、专题的 id
 */
public class GetNewsListResult implements Serializable {

    public int newsid;
    public String title;
    public String img;
    public String addtime;
    public int linktype;
    public int connectid;
    public int articletype;
    public String connecturl;
}
