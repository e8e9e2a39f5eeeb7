/*
 * Paged request for GetOnlineshopData.GetOnlineshopCoupon by userid. The reply is read as
 * BaseBeanRsp of GetOnlineshopCoupon.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopCoupon;

public class BeanGetOnlineshopCoupon extends BaseBeanReq<GetOnlineshopCoupon> {
    /**
     * Because siteid is a primitive int, it always holds a number, while the other three fields
     * are Object and start as null.
     */
    public int siteid = 10004;//站点编号
    public Object userid;//用户编号
    public Object pageindex;//页码编号
    public Object pagesize;//页面显示数据



    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopCoupon;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopCoupon>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopCoupon>>() {
        };
    }

}
