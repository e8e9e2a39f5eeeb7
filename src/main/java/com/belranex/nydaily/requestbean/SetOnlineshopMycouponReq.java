/*
 * Request claiming a coupon by code for a user. The address comes from GetOnlineshopData, and the
 * reply is parsed as a BaseBeanRsp of StateSuccessRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

public class SetOnlineshopMycouponReq extends BaseBeanReq<StateSuccessRsp> {

    //领取优惠券
    /**
     * siteid : 10004              (站点id)
     * userid : 1               (用户id)
     * couponcode: 161101        (优惠券编码)
     */

    public int siteid = 10004;
    public Object userid ;
    public Object couponcode ;

    @Override
    public String myAddr() {
        return GetOnlineshopData.SetOnlineshopMycoupon;
    }

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {};
    }
}
