/*
 * Video upload result: message, spath and url strings, and an integer state.
 */
package com.belranex.nydaily.responbean;

public class SetVideoAddRsq
{
	
	public String msg;
	public String spath;
	public int state;
	public String url;

}
