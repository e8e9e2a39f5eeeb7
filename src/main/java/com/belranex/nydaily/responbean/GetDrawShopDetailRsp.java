/*
 * Merchant page for a draw: cover image, name, address, hours, description and phone, each a
 * string taken straight from JSON.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.draw.shopdetail 商家详情
public class GetDrawShopDetailRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public String indexImg;
    public String name;
    public String address;
    public String worktime;
    public String bewrite;
    public String tel;
}
