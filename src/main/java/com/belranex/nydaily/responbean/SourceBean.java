/*
 * Media source entry: path, spath and a type code that getDrawAble maps to an icon drawable.
 */
package com.belranex.nydaily.responbean;

import com.belranex.nydaily.R;

public class SourceBean
{
	
	public String path;
	public String spath;
	/**
	 * 0=image 1=audio 2=video
	 */
	public int type;
	
	public int getDrawAble()
	{
		// Any type other than 0 or 1, for example 5 or -1, falls through to the video icon.
		return type == 0 ? R.drawable.file_image : (type == 1 ? R.drawable.file_record : R.drawable.file_video);
	}
	
	
}
