/*
 * Address detail operation result with the same four fields as SetOnlineshopMyaddress.
 */
package com.belranex.nydaily.responbean;

public class SetOnlineshopMyaddressdetail
{

	public String msg;
	public int recode;
	public int state;
	public int userid;

}
