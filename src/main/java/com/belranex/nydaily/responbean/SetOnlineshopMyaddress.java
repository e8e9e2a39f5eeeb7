/*
 * Address operation result: message, return code, state and user id.
 */
package com.belranex.nydaily.responbean;

public class SetOnlineshopMyaddress
{
	
	public String msg;
	public int recode;
	public int state;
	public int userid;
	
}
