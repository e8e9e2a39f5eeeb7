/*
 * Points-shop list row; Integral and both price fields are strings, so they must be parsed before
 * being compared or summed.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.goods.list 积分商品列表
public class GetGoodsListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int goodsid;
    public int goodscateid;
    public String goodsname;
    public String pics;
    public String Integral;
    public String salePirce;
    public String marketPrice;
}
