/*
 * One activity list row with its ids, counts, image, jump link and time window, filled from JSON.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.activity.list 活动列表
public class GetActivityListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public int newsid;
    public int type;
    public int totalcount;
    public String name;
    public String images;
    /**
     * Starts as an empty string, so it is non-null unless the reply explicitly sends null.
     */
    public String stateinfo = "";
    public String jumpurl;
    public String starttime;
    public String endtime;
}
