/*
 * Serializable result for comment deletion with the same five fields; with no explicit
 * serialVersionUID, the runtime derives one from the class shape.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class SetInteractCommentDeleteBean implements Serializable
{
	
	public String msg;
	public String gift;
	public int state;
	public int recode;
	public int userid;
	
}
