/*
 * Serializable survey detail: the comment count kept as a string, an institute, a theme date and
 * name, and a URL.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class GetSurveyDetialRsp implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String commentcount;
	public String institute;
	public String themedate;
	public String themename;
	public String url;
	
}
