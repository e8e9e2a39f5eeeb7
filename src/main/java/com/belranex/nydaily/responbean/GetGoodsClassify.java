/*
 * Shop goods category with an id, a name and an icon.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    商城 get.goods.class 商品分类
public class GetGoodsClassify implements Serializable {
    private static final long serialVersionUID = 1L;
    public int cid;
    public String cname;
    public String icon;
}
