/*
 * Comment result: a gift string, a message, a return code, a state and a user id.
 */
package com.belranex.nydaily.responbean;

public class SetInstitutionsCommentRsp
{
	
	public String gift;
	public String msg;
	public int recode;
	public int state;
	public int userid; 
	
}
