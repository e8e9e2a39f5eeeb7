/*
 * Reply to paying an order, with a status, a message, the order id and the total price.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.onlineshop.orderpay 订单支付
public class GetOnlineshopOrderpay implements Serializable {
    private static final long serialVersionUID = 1L;
    public int state;
    public String msg;
    public String ordersid;
    public String totalprice;
}
