/*
 * Has the same fields as the coupon on offer, but lists the coupons the user already holds.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.onlineshop.mycoupon 我的优惠券
public class GetOnlineshopMycouponRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int couponid;
    public String couponname;
    public String price;
    public String condition;
    public String validperiod;
    public int state;
}
