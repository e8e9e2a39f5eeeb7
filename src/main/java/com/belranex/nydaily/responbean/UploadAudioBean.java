/*
 * Audio upload result: message, spath and url strings, plus an integer state.
 */
package com.belranex.nydaily.responbean;

public class UploadAudioBean
{
	
	public String msg;
	public String spath;
	public int state;
	public String url;
	
}
