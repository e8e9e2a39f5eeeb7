/*
 * Comment row for institution and media pages that pairs each comment with reply text and reply
 * time fields.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.institutions.comment / get.media.comment 机构评论
public class GetDiscussList1Rsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int commentid;
    public int userid;
    public String userName;
    public String Locke;
    public String portrait;
    public String content;
    public String addtime;
    public String reply;
    public String replytime;
}
