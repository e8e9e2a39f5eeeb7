/*
 * Serializable refund result with a fixed serialVersionUID: message, gift string, state, return
 * code and user id.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class SetOnlineshopOrderrefund implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String msg;
	public String gift;
	public int state;
	public int recode;
	public int userid;
	
}
