/*
 * Payment parameters returned as strings: body, subject, trade number and fee, seller and partner
 * ids, a notify URL, and the signing fields mysign and privateKey.
 */
package com.belranex.nydaily.responbean;

public class TbPayuriRsp
{
	
	public String body;
	public String mysign;
	public String notify_url;
	public String out_trade_no;
	public String partner;
	public String privateKey;
	public String seller;
	public String subject;
	public String total_fee;
	
//	    seller:String->卖家支付宝账号
//	    partner:String->合作者身份ID
//	    body:String->商品信息
//	    notify_url:String->服务器异步通知页面路径
//	    subject:String->商品的标题/交易标题/订单标题/订单关键字等
//	    out_trade_no:String->商户网站唯一订单号
//	    total_fee:String->商家支付金额
	
}
