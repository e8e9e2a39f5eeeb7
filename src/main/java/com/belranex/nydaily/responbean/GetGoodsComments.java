/*
 * Shop product review row; images is a single string rather than a list.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    商城 get.goods.comment 商品评价
public class GetGoodsComments implements Serializable {
    private static final long serialVersionUID = 1L;
    public int commentid;
    public int userid;
    public String userName;
    public String portrait;
    public String content;
    public String addtime;
    public String images;
    /**
     * The rating, stored as an integer.
     */
    public int star;
}
