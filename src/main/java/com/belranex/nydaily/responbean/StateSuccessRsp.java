package com.belranex.nydaily.responbean;

/**
 * Generic result with gift, msg, recode, state and userid, where gift is a String.
 */
public class StateSuccessRsp
{
	
	public String gift;
	public String msg;
	public int recode;
	public int state;
	public int userid;
	
}
