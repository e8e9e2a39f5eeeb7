/*
 * Shop product detail in which the prices are strings, while stock, sales counts and the favourite
 * flag are integers.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    商城 get.goods.detial 商品详情
public class GetGoodsDetails implements Serializable {
    private static final long serialVersionUID = 1L;
    public int goodsid;
    public String goodsname;
    public String groupprice;
    public String price;
    public String imagesurl;
    public String details;
    public int stock;
    public int virtualcount;
    public int actualbuynum;
    public int iscollection;
}
