/*
 * Same four fields as MsgBean: data, error text, total count and verification flag.
 */
package com.belranex.nydaily.responbean;

public class MsgReq
{
	
	public String data;
	public String error;
	public int total;
	public boolean verification; 
	
}
