/*
 * Paged request for GetOnlineshopData.GetOnlineshopMycoupon whose replies decode as
 * BaseBeanRsp<GetOnlineshopMycouponRsp>. siteid begins at 10004, and the remaining four fields
 * start null.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopMycouponRsp;

public class GetOnlineshopMycouponReq extends BaseBeanReq<GetOnlineshopMycouponRsp> {

    /**
     * siteid : 10004
     */

    public int siteid = 10004;
    public Object userid;
    /**
     * usestate sits between userid and the paging fields, and like them it is an untyped Object
     * with no default.
     */
    public Object usestate;
    public Object pageindex;
    public Object pagesize;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopMycoupon;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopMycouponRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopMycouponRsp>>() {};
    }

}
