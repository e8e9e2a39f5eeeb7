/*
 * Lucky-draw detail with usage counters and a nested prize list; fastjson parses each prize entry
 * into an AwardInfoBean inside AwardInfo.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;
import java.util.List;

//    get.draw.detail 抽奖详情
public class GetDrawDetailRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int drawid;
    public int state;
    public int totalCount;
    public int useCount;
    public String MerchantID;
    public String detailimages;
    public String introduce;
    public String startTime;
    public String endTime;
    public String title;
    /**
     * The field name matches the JSON key exactly, including the capital letters, so renaming it
     * breaks parsing.
     */
    public List<AwardInfoBean> AwardInfo;

    /**
     * Declared static and nested so fastjson can create it without an outer instance.
     */
    public static class AwardInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public int awardid;
        public String awardname;
        public String goodsname;
        public String goodsimg;
        public int awardcount;
    }
}
