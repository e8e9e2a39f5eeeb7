/*
 * Request bean for the crowd-funding Alipay call. Its public fields carry the parameters, myAddr
 * names the endpoint, and myTypeReference tells fastjson to parse the reply as a BaseBeanRsp
 * holding TbPayuriRsp rows.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.TbPayuriRsp;

/**
 * 众筹支付宝支付：取支付参数（get.crowd.alipayurl）
 */
public class BeanGetCrowdAlipayurlReq extends BaseBeanReq<TbPayuriRsp> {

    /**
     * Every field is typed Object, so a number or a string can be set without conversion.
     */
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
        return "get.crowd.alipayurl";
    }

    @Override
    public TypeReference<BaseBeanRsp<TbPayuriRsp>> myTypeReference() {
        // The empty anonymous subclass keeps the full generic type at runtime, which fastjson
        // needs to build TbPayuriRsp objects in data rather than plain maps.
        return new TypeReference<BaseBeanRsp<TbPayuriRsp>>() {
        };
    }
}
