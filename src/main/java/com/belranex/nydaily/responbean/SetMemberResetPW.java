/*
 * Password reset result carrying only a message, a state and the user id.
 */
package com.belranex.nydaily.responbean;

public class SetMemberResetPW
{
	
	public String msg;
	public int state;
	public int userid; 
	
}
