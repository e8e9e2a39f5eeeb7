/*
 * Serializable video list item; beside the video detail fields it adds a click count, a length and
 * a news id, with the count and the length held as strings.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class GetVideoListRsp implements Serializable
{
	
	public String clickNum;
	public String explain;
	public String length;
	public int newsid;
	public String thumbnail;
	public String title;
	public String updatetime;
	public int videoid;
	public String videosize;
	public String videourl;
	
}
