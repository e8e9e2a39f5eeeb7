/*
 * Result of a goods collection call; gift is an untyped Object, alongside message, code, state and
 * user id.
 */
package com.belranex.nydaily.responbean;

public class SetGoodsCollection
{

	public Object gift;
	public String msg;
	public int recode;
	public int state;
	public int userid;
}
