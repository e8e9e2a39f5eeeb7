/*
 * Coupon operation result: message, return code, state and user id.
 */
package com.belranex.nydaily.responbean;

public class SetOnlineshopCoupon
{
	
	public String msg;
	public int recode;
	public int state;
	public int userid;
	
}
