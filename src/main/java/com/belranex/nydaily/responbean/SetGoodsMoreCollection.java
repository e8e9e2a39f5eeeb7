/*
 * Same shape as SetGoodsCollection: an untyped gift plus message, return code, state and user id.
 */
package com.belranex.nydaily.responbean;

public class SetGoodsMoreCollection
{
	public Object gift;
	public String msg;
	public int recode;
	public int state;
	public int userid;
}
