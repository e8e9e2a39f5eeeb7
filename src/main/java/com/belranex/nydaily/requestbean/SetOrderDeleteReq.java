/*
 * Request deleting an order through GetData.SetOrderDelete with userid and orderid. The reply is
 * parsed as a BaseBeanRsp of SmsSendcodeRsp, the same type SetOrderCancelReq uses.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

public class SetOrderDeleteReq extends BaseBeanReq<SmsSendcodeRsp> {

    /**
     * userid : 1              (用户id)
     * orderid: 110011        (订单id)
     */


    public Object userid;
    public Object orderid;

    @Override
    public String myAddr() {
        return GetData.SetOrderDelete;
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        // The anonymous subclass keeps the nested generic type for fastjson.
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {
        };
    }


}
