/*
 * Adverts for the news list, split into two nested lists: carousel slides and in-feed ads.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//    get.newsad.list 新闻列表广告
public class GetNewsadListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Both lists start empty, so each is non-null unless the reply sets it to null.
     */
    public List<LunbolistBean> lunbolist = new ArrayList<LunbolistBean>();
    public List<AdlistBean> adlist = new ArrayList<AdlistBean>();

    public static class LunbolistBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String imgurl;
        public String pname;
        public String url;
        public int isshowhead;
    }

    /**
     * Takes the four fields of a carousel entry and adds placement and style fields.
     */
    public static class AdlistBean implements Serializable {
        private static final long serialVersionUID = 1L;
        //显示在第几组（每 3 条新闻一组）
        public int newscateshow;
        //0 小图，其它 大图
        public int adshowstyle;
        public String pname;
        public String imgurl;
        public String url;
        public int isshowhead;
    }
}
