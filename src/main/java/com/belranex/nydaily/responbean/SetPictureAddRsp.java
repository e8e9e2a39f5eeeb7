/*
 * Picture upload result: a message, an integer state and two path strings.
 */
package com.belranex.nydaily.responbean;

public class SetPictureAddRsp
{
	
	public String msg;
	public String path;
	public String spath;
	public int state;
	
//	msg:String->操作结果
//	state:Number->程序状态
//	path:String->图片原路径
//	spath:String->图片缩略图路径
	
}
