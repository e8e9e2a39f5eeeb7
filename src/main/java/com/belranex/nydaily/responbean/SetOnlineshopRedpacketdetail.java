/*
 * Red packet result; its return code is a float rather than an int.
 */
package com.belranex.nydaily.responbean;

public class SetOnlineshopRedpacketdetail
{

	public String msg;
	public String gift;
	public int state;
	public float recode;
	public int userid;

}
