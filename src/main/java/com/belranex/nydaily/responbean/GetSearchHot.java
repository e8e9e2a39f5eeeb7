/*
 * Shop hot search keyword with its id, the same fields as GetHotSearchListBean.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    商城 get.goods.hotsearch 热门搜索
public class GetSearchHot implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public String searchkey;
}
