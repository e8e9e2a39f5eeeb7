/*
 * Comment row for the interaction comment list; it adds the name and id of the user being
 * answered.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.interact.commentlistv1 爱秀评论
public class GetDiscussListRsp1 implements Serializable {
    private static final long serialVersionUID = 1L;
    public int commentid;
    public int newsid;
    public int userid;
    public String userName;
    public String Locke;
    public String portrait;
    public String content;
    public String addtime;
    public int support;
    /**
     * The name and id of the user this comment replies to.
     */
    public String replyname;
    public int replyuserid;
}
