/*
 * Holds one points-mall goods category from get.shopclass.list: an integer id and its display
 * name.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.shopclass.list 积分商品分类
public class GetShopclassListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int cid;
    public String cname;
}
