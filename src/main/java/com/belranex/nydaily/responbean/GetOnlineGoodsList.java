/*
 * Shop list row; unlike the shop detail reply, the two sales counts here are strings.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    商城 get.goods.list 商品列表
public class GetOnlineGoodsList implements Serializable {
    private static final long serialVersionUID = 1L;
    public int goodsid;
    public String goodsname;
    public String groupprice;
    public String price;
    public String virtualcount;
    public String actualbuynum;
    public String imagesurl;
}
