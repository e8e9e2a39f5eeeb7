/*
 * Serializable share or praise result: message, return code, state and user id.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class SetSharePraiseBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String msg;
	public int recode;
	public int state;
	public int userid;
	
}
