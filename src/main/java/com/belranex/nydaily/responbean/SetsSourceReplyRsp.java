/*
 * Serializable reply result with a message, a return code, a state and a user id.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class SetsSourceReplyRsp implements Serializable
{
	public String msg;
	public int recode;
	public int state;
	public int userid;

}
