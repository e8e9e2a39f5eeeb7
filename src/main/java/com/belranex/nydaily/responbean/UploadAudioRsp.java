/*
 * Same four fields as UploadAudioBean, with the field notes kept at the end.
 */
package com.belranex.nydaily.responbean;

public class UploadAudioRsp
{
	
	public String msg;
	public String spath;
	public int state;
	public String url;
	
//	msg:String->操作结果
//	state:Number->程序状态
//	url:String->音频地址
//	spath:String->音频试听地址
	
}
