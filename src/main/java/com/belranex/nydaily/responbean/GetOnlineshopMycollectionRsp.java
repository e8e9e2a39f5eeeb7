/*
 * Saved product row with the id, name, group price and image url.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.onlineshop.mycollection 我的收藏
public class GetOnlineshopMycollectionRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int goodsid;
    public String goodsname;
    public String groupprice;
    public String imagesurl;
}
