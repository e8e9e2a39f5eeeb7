/*
 * Serializable sign-in result; the score arrives as a String, alongside a message, a state and a
 * user id.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class SetMemberSigninBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * 积分
	 */
	public String SignInScore;
	
	/**
	 * 返回说明
	 */
	public String msg;
	
	/**
	 * 0表示执行失败，1表示执行成功
	 */
	public int state;
	
	public int userid;
	
}
