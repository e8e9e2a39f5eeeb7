package com.belranex.nydaily.responbean;

/**
 * All values, including quantity, are Strings, and quetity is spelled as it stands.
 */
public class OrderSureProduct
{
	
	//产品ID
	public String productid;
	//产品数量
	public String quetity;
	//备注
	public String remark;
	public String skuid;
	
//	productid:String->产品ID
//	skuid:String->商品SKUID
//	quetity:String->数量
//	remark:String->备注
	
}
