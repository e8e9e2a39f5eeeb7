/*
 * Order list row in which state is numeric, statename carries the display text and the total price
 * is a string.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.onlineshop.myorderlist 我的订单
public class GetOnlineshopMyorderlist implements Serializable {
    private static final long serialVersionUID = 1L;
    public String ordersid;
    public int state;
    public String statename;
    public String totalprice;
    public String addtime;
    public String goodsname;
    public String imagesurl;
    public int goodsnum;
}
