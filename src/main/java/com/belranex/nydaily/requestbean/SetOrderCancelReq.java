/*
 * Request cancelling an order through GetData.SetOrderCancel, holding userid and orderid.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

//取消订单
public class SetOrderCancelReq extends BaseBeanReq<SmsSendcodeRsp> {

    /**
     * userid : 1              (用户id)
     * orderid : 1             (订单id)
     */


    public Object userid;
    public Object orderid;

    @Override
    public String myAddr() {
        // The address comes from GetData, not from GetOnlineshopData as in
        // SetOnlineshopOrdercancelReq.
        return GetData.SetOrderCancel;
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        // The reply is read as a BaseBeanRsp of SmsSendcodeRsp, and this generic argument must
        // match the class's type parameter.
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {
        };
    }


}
