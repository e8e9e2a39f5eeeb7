/*
 * Serializable support result with a fixed serialVersionUID, keeping a message, a return code, a
 * state and a user id.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class SetNewsSupportBean implements Serializable
{
	private static final long serialVersionUID = 8050271596580157986L;
	
	public String msg;
	
	/**
	 * 返回代码
	 */
	public int recode;
	
	public int state;
	
	public int userid;
	
}
