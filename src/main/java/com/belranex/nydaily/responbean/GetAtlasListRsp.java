/*
 * Gallery list row with counts, link data and a thumbnail, parsed from JSON.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.atlas.list 图集列表
public class GetAtlasListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int newsid;
    public int connectid;
    public int linktype;
    public int articletype;
    public String title;
    public String breviaryimges;
    public int imgcount;
    public int plnum;
    public int clickNum;
    /**
     * This is a long, unlike the string timestamps used elsewhere, so it holds a numeric time
     * value.
     */
    public long updatetime;
    public String connecturl;
}
