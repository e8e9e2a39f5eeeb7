/*
 * Non-serializable support result whose gift is an untyped Object, plus message, code, state and
 * user id.
 */
package com.belranex.nydaily.responbean;

public class SetNewsSupportRsp
{
	
	public Object gift;
	public String msg;
	public int recode;
	public int state;
	public int userid;
	
}
