/*
 * Same fields as SmsSendcodeBean; UpdateMemberCollectionRsp uses this type as its response
 * payload.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class SmsSendcodeRsp implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String gift;
	/**
	 * 返回说明
	 */
	public String msg;
	public int recode;
	/**
	 * 0表示执行失败，1表示执行成功，2表示手机号格式错误
	 */
	public int state;
	public int userid;
	
}
