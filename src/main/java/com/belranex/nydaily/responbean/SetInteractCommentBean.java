/*
 * Interaction comment result: message, gift, state, return code and user id, all public.
 */
package com.belranex.nydaily.responbean;

public class SetInteractCommentBean
{
	
	public String msg;
	public String gift;
	public int state;
	public int recode;
	public int userid;
	
}
