/*
 * ID card check result with a message, a return code, a state and a user id, all public.
 */
package com.belranex.nydaily.responbean;

public class SetOnlineshopMyIDCardCheck
{
	
	public String msg;
	public int recode;
	public int state;
	public int userid;
	
//	msg:String->返回说明
//	recode:INT->返回代码
//	state:INT->0表示执行失败，1表示执行成功，2表示已经执行过
//	userid:INT->业务数据
	
}
