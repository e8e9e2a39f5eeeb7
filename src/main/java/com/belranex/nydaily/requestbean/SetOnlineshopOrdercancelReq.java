/*
 * Request cancelling a shop order. It has the same fields as the shop delete and confirm requests,
 * and only the GetOnlineshopData constant in myAddr differs.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

public class SetOnlineshopOrdercancelReq  extends BaseBeanReq<StateSuccessRsp> {

    //取消商城订单
    /**
     * userid : 1              (用户id)
     * orderid :  1                (商品订单id)
     */

    public Object userid;
    public Object orderid;

    @Override
    public String myAddr() {
        // This constant alone separates this request from the delete and confirm requests, which
        // have the same userid and orderid fields.
        return GetOnlineshopData.SetOnlineshopOrdercancel;
    }

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {};
    }
}
