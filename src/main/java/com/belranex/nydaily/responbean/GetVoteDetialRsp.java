/*
 * Serializable vote detail with names, organisers, a date, and share and page URLs, which can also
 * pull image entries out of an HTML source.
 */
package com.belranex.nydaily.responbean;

import com.belranex.nydaily.tools.CaptureUtil;

import java.io.Serializable;
import java.util.List;

public class GetVoteDetialRsp implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String institute;
	public String organisers;
	public String shareurl;
	public String url;
	public String votedate;
	public String votename;
	
	public List<String[]> getImageList(String source)
	{
		CaptureUtil util = new CaptureUtil();
		// Each call builds a new CaptureUtil and passes the source with an img-tag pattern whose
		// src value is the &need; token, which sourceToList interprets; each String[] in the
		// result comes from it.
		return util.sourceToList(source, "<img.*?src=\"&need;\".*?>");
	}
	
}
