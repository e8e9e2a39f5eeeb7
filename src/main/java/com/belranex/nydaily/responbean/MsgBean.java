/*
 * Generic reply holder: a data string, an error string, a total and a verification flag.
 */
package com.belranex.nydaily.responbean;

public class MsgBean
{
	
	public String data;
	public String error;
	public int total;
	public boolean verification;
	
}
