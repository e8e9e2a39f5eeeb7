/*
 * Points-shop product detail that repeats the list row's fields and adds details and stock.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.goods.detial 积分商品详情
public class GetGoodsDetialRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int goodsid;
    public int goodscateid;
    public String goodsname;
    public String pics;
    /**
     * The capitalised name is kept so it matches the JSON key.
     */
    public String Integral;
    public String salePirce;
    public String marketPrice;
    public String details;
    public int stock;
}
