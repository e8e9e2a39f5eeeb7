/*
 * Order confirmation summary with the total price and freight as strings, plus the goods name,
 * image and quantity.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.onlineshop.ordersure 确认订单
public class GetOnlineshopOrdersure implements Serializable {
    private static final long serialVersionUID = 1L;
    public String ordersid;
    public String totalprice;
    public String freight;
    public String goodsname;
    public String imagesurl;
    public int goodsnum;
}
