/*
 * Carousel slide for news, with the link type, article type, target url, thumbnail and title.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.news.picture 轮播图
public class GetNewsPictureRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int newsid;
    public int connectid;
    public int linktype;
    public int articletype;
    public String connecturl;
    public String breviaryimges;
    public String title;
}
