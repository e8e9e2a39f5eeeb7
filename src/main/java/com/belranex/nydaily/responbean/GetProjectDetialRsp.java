/*
 * Special-topic detail parsed in three levels: the topic header, a list of columns, and each
 * column's own list of news items.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;
import java.util.List;

//    get.project.detial 专题详情
public class GetProjectDetialRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int projectid;
    public String projectname;
    public String notes;
    public String projectimage;
    /**
     * No default is given, so this is null when the reply has no column list.
     */
    public List<ColumnBean> column;

    /**
     * Static nested classes let fastjson build the columns and news items without an outer
     * instance.
     */
    public static class ColumnBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String columnname;
        public List<NewsBean> news;

        public static class NewsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            public int newsid;
            public int connectid;
            public int linktype;
            //9 视频
            public int articletype;
            public String breviaryimges;
            public String cellphonetlilte;
            public String connecturl;
            /**
             * clickNum is a string here but an int in the gallery list row.
             */
            public String clickNum;
            /**
             * A numeric time stored as a long, like updatetime in the gallery list.
             */
            public long updatetime;
        }
    }
}
