/*
 * Comment list row with support counts and the source's title and class ids; content and comment
 * hold the text under two different key names, so either one may be null.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.discuss.list 评论列表
public class GetDiscussListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int commentid;
    public int newsid;
    public int userid;
    public String userName;
    public String Locke;
    public String portrait;
    public String content;
    //评论内容（新发表的评论用此名）
    public String comment;
    public String addtime;
    public int support;
    public int selfpraise;
    public String title;
    public int mainclass;
    public int subclass;
}
