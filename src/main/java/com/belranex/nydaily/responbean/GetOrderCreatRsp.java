/*
 * Order creation reply with a status, a message and the new order id.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    set.order.create 下单
public class GetOrderCreatRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int state;
    public String msg;
    public String ordersid;
}
