/*
 * Request applying for an order refund or change. It is addressed by GetData.setOrderRefundApply
 * and parsed as a BaseBeanRsp of SetOrderRefundApplyRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetOrderRefundApplyRsp;

//订单修改申请
public class SetOrderRefundApplyReq  extends BaseBeanReq<SetOrderRefundApplyRsp> {

    /**
     * The field names here are uid and orderId, unlike the userid and orderid used by the other
     * requests, so keep them exactly as they stand.
     */
    public Object uid;// 用户
    public Object orderId;//订单ID
    public Object admin;//收件人
    public Object appremark;//申请说明
    public Object money;//退款金额

    @Override
    public String myAddr() {
        return GetData.setOrderRefundApply;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetOrderRefundApplyRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetOrderRefundApplyRsp>>() {};
    }

}
