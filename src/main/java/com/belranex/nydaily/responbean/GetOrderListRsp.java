/*
 * Points-shop order row in which Integral is a string, while state, goodsid and goodsnum are
 * integers.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.order.list 订单列表
public class GetOrderListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public String ordersid;
    public int state;
    public int goodsid;
    public String goodsname;
    public String pics;
    public String Integral;
    public int goodsnum;
    public String addtime;
}
