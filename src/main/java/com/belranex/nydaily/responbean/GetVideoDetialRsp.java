package com.belranex.nydaily.responbean;

/**
 * Video detail record with a title, an explanation, a thumbnail, an update time, an id, a size and
 * a URL; it is not Serializable.
 */
public class GetVideoDetialRsp
{
	
	public String explain;
	public String thumbnail;
	public String title;
	public String updatetime;
	public int videoid;
	public String videosize;
	public String videourl;
	
}
