/*
 * Serializable order-creation result: pay price, freight and amount as floats, an order id string,
 * a message and a state.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class SetOnlineshopCreateorder implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public float OrderPayPrice;
	public float Orderfreight ;
	public String msg;
	public float orderamount;
	public String orderid;
	/**
	 * Held as a float here, unlike the int state in the sibling results.
	 */
	public float state;
	
}
