/*
 * Points-shop order detail with the goods, the Integral cost, the quantity, the time and the
 * receiver's details.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.order.detial 订单详情
public class GetOrderDetialRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public String ordersid;
    public int state;
    public String goodsname;
    public String pics;
    public String Integral;
    public int goodsnum;
    public String addtime;
    public String receivename;
    public String mobilephone;
    public String address;
}
