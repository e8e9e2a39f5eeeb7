/*
 * Serializable reward payment result holding a message, a return code, a state and a user id.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class SetRewardPay implements Serializable
{
	public String msg;
	public int recode;
	/**
	 * 0表示执行失败，1表示执行成功
	 */
	public int state;
	/**
	 * 为返回用户的Id
	 */
	public int userid;

}
