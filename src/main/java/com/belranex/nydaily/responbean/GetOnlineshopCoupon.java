/*
 * Coupon on offer, whose value, usage condition and validity are strings, along with an integer
 * state.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.onlineshop.coupon 优惠券
public class GetOnlineshopCoupon implements Serializable {
    private static final long serialVersionUID = 1L;
    public int couponid;
    public String couponname;
    public String price;
    public String condition;
    public String validperiod;
    public int state;
}
