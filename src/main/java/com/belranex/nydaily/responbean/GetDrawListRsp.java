/*
 * Draw list row carrying the ids, state, counters, title, image, time window and merchant id,
 * which mirrors the header fields of the detail reply.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.draw.list 抽奖列表
public class GetDrawListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int drawid;
    public int state;
    public int totalCount;
    public int useCount;
    public String title;
    public String image;
    public String startTime;
    public String endTime;
    public String MerchantID;
}
