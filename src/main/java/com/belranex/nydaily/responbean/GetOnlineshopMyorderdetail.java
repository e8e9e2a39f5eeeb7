/*
 * Order detail that adds the receiver's name, phone and address to the order list row's fields;
 * state is a code and statename is its text.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.onlineshop.myorderdetail 订单详情
public class GetOnlineshopMyorderdetail implements Serializable {
    private static final long serialVersionUID = 1L;
    public String ordersid;
    public int state;
    public String statename;
    public String totalprice;
    public String receivename;
    public String mobilephone;
    public String address;
    public String addtime;
    public String goodsname;
    public String imagesurl;
    public int goodsnum;
}
