package com.belranex.nydaily.responbean;

import java.io.Serializable;
import java.util.List;

//互动资讯列表
public class GetInteractListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int userid;
    public int sourceid;
    public String username;
    public String portrait;
    public int settop;
    public long addtime;
    public String title;
    public String details;
    //栏目名称
    public String columname;
    //正文图片
    public List<String> image;
    public String praisecount;
    public String commentcount;
    public int sharecount;
    /**
     * Holds nested TopicsBean entries and stays null unless assigned.
     */
    public List<TopicsBean> topics;
    public int sourceType;
    public int isparised;
    public int isshared;


    /**
     * Static nested, so it needs no enclosing instance.
     */
    public static class TopicsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String topicname;
        public String topicid;
    }

}
