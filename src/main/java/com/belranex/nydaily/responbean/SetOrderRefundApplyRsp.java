/*
 * Refund application result holding just a message and a state, both strings.
 */
package com.belranex.nydaily.responbean;

public class SetOrderRefundApplyRsp
{
	
	public String msg;
	public String state;
	
//	msg:String->操作结果
//	state:String->程序状态
	
}
