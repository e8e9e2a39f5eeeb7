/*
 * Data holder for one comment, with a list of ParentcommentBean entries that repeat the comment
 * fields and add headid and headname. Unlike several sibling holders, it is not Serializable.
 */
package com.belranex.nydaily.responbean;

import java.util.List;

//互动资讯评论列表
public class GetInteractCommentlistv1Rsp {
    public String IPaddress;
    public String UserIP;
    public String comment;
    /**
     * commentid is a String here, not an int as in GetInteractCommentListBean.
     */
    public String commentid;
    public String discusstime;
    public boolean ishot;
    public String newsid;
    public String portrait;
    public int support;
    public int tramplenum;
    public int userid;
    public String username;
    /**
     * Not initialized, so it stays null unless assigned.
     */
    public List<ParentcommentBean> parentcomment;

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class ParentcommentBean {
        public String IPaddress;
        public String UserIP;
        public String comment;
        public String commentid;
        public String discusstime;
        public int headid;
        public String headname;
        public boolean ishot;
        public String newsid;
        public String portrait;
        public int support;
        public int tramplenum;
        public int userid;
        public String username;

    }
}
