/*
 * Red packet the user holds, with its name, value, condition, validity and an integer state.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.onlineshop.myredpacket 我的红包
public class GetOnlineshopMyredpacketRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int redpacketid;
    public String name;
    public String price;
    public String condition;
    public String validperiod;
    public int state;
}
