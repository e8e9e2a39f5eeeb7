/*
 * Serializable record of one reply: the author's id, name and portrait, the reply text, the reply
 * id and the reply time as a string.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class GetSourceReply implements Serializable
{
	public int userid;
	public String portrait;
	public String replycontent;
	public int replyid;
	public String replytime;
	public String replyusername;
}
