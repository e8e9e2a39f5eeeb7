/*
 * One prize the user has won, with the issue number, an expiry flag, the claim number, the goods,
 * the pickup address and validity text.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.draw.userlist 我的中奖
public class GetDrawUserlistRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int winnerid;
    public int winissue;
    public int isexpire;
    public String winnernumber;
    public String goodsname;
    public String getaddress;
    public String validperiod;
}
