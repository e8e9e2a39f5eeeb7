/*
 * Takes the same parameters as the Alipay crowd-funding request but names the WeChat Pay endpoint
 * and expects its reply rows to parse as GetOnlineshopWxpayurl.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopWxpayurl;

/**
 * 众筹微信支付：取支付参数（get.crowd.wxpayurl）
 */
public class BeanGetCrowdWxpayurlReq extends BaseBeanReq<GetOnlineshopWxpayurl> {

    public Object userid;
    //众筹项目id
    public Object crowdid;
    //商户订单号
    public Object ordersid;
    //金额
    public Object total_fee;
    //档位
    public Object crowdtype;
    //备注（手机号）
    public Object usernote;
    //收货地址id
    public Object addessid;

    @Override
    public String myAddr() {
        // This endpoint name and the response type are what set it apart from the Alipay request;
        // the field set is identical.
        return "get.crowd.wxpayurl";
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>> myTypeReference() {
        // The anonymous subclass keeps the generic argument, so the data list is built from
        // GetOnlineshopWxpayurl objects.
        return new TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>>() {
        };
    }
}
