/*
 * Alipay payment reply with a status, a message, a pay url, an order info string and the order id.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    支付宝支付参数
public class GetOnlineshopAlipayurl implements Serializable {
    private static final long serialVersionUID = 1L;
    public int state;
    public String msg;
    public String payurl;
    public String orderinfo;
    public String ordersid;
}
