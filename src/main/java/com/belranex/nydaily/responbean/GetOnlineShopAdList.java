/*
 * Shop advert row with the same fields as the general advert reply, minus its ad type.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    商城 get.ad.list 广告
public class GetOnlineShopAdList implements Serializable {
    private static final long serialVersionUID = 1L;
    public int adid;
    public String pname;
    public String imgurl;
    public String url;
    public int isshowhead;
}
