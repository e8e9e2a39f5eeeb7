/*
 * Serializable shop record with an address, latitude and longitude as doubles, an id, a name, a
 * brand name and a phone number.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

public class GetSquareShopbrandnameRsp implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String address;
	public double lat;
	public double lon;
	public int Id;
	public String name;
	//品牌名称
	public String shopbrandname;
	public String tel;
	
}
