package com.belranex.nydaily.responbean;

import java.io.Serializable;

/**
 * Serializable data holder for one record row, in which every field, source and recordid included,
 * is a String.
 */
public class GetMemberTradrecordsRsq implements Serializable {
    public String dt;
    public String Locke;
    public String reward;
    //记录id
    public String recordid;
    public String pagetitle;
    //type返回订单 不返回这个字段
    public String portrait;
    //source 1为我的订单 0为钥匙记录
    public String source;
}
