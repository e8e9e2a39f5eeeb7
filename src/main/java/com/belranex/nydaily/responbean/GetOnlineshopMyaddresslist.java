/*
 * Delivery address row split into province, city, county and street, with an integer isdefault
 * flag.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.onlineshop.myaddresslist 收货地址
public class GetOnlineshopMyaddresslist implements Serializable {
    private static final long serialVersionUID = 1L;
    public int addressid;
    public String receivename;
    public String mobilephone;
    public String province;
    public String city;
    public String county;
    public String address;
    public int isdefault;
}
