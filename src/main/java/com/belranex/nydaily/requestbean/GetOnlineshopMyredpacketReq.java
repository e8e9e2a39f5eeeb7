/*
 * Paged request for GetOnlineshopData.GetOnlineshopMyredpacket, with replies decoded as
 * BaseBeanRsp<GetOnlineshopMyredpacketRsp>. It has the same field set as the coupon request,
 * including siteid preset to 10004.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopMyredpacketRsp;

public class GetOnlineshopMyredpacketReq extends BaseBeanReq<GetOnlineshopMyredpacketRsp> {

    /**
     * siteid : 10004
     */

    public int siteid = 10004;
    public Object userid;
    /**
     * usestate, like the user and page fields, is null until a caller assigns it.
     */
    public Object usestate;
    public Object pageindex;
    public Object pagesize;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopMyredpacket;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopMyredpacketRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopMyredpacketRsp>>() {};
    }

}
