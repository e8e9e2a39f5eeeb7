/*
 * Parameters for a WeChat Pay call, all strings: partner, prepay id, nonce, timestamp and sign,
 * plus order body, trade number, fee, notify URL, seller and privateKey.
 */
package com.belranex.nydaily.responbean;

public class WxPayuriRsp
{
	
	public String body;
	public String noncestr;
	public String notify_url;
	public String out_trade_no;
	public String partner;
	public String prepayid;
	public String privateKey;
	public String seller;
	public String sign;
	public String timestamp;
	public String total_fee;
	
//	partner:String->合作者id（商家）
//	prepayid:String->调起微信支付的prepayid
//	noncestr:String->随机字符串
//	timestamp:String->时间戳
//	sign:String->签名
//	body:String->商品信息
//	out_trade_no:String->商户网站唯一订单号
//	total_fee:String->商家支付金额
	
}
