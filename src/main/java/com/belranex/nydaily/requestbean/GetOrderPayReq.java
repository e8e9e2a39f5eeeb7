/*
 * Request for GetData.OrderPay carrying orderid, payfee, description, source and userid. Replies
 * decode as BaseBeanRsp<SmsSendcodeRsp>, the same reply type GetSmsSendcodeReq uses.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

public class GetOrderPayReq extends BaseBeanReq<SmsSendcodeRsp> {

    public Object orderid;
    public Object payfee;
    public Object description;
    public Object source;
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.OrderPay;
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        // The braces create an anonymous subclass so that fastjson can recover the full generic
        // type at runtime.
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {};
    }

}
