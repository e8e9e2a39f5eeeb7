/*
 * Plain result holder for adding a question: message, return code, state and user id.
 */
package com.belranex.nydaily.responbean;

public class SetInstitutionsQuestionaddRsp
{
	
	public String msg;
	public int recode;
	public int state;
	public int userid;
	
//	msg:String->返回说明
//	recode:INT->返回代码
//	state:int->0表示执行失败，1表示执行成功
	
}
