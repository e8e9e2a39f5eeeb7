/*
 * Operation result with gift, message, state and user id; it is not Serializable.
 */
package com.belranex.nydaily.responbean;

public class SetDiscussListBean
{
	public String gift;
	public String msg;
	public int state;
	public int userid;
}
