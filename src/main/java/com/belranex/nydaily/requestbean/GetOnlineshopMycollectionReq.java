/*
 * Paged request for GetOnlineshopData.GetOnlineshopMycollection, decoding replies as
 * BaseBeanRsp<GetOnlineshopMycollectionRsp>. siteid is preset to 10004, while the user and page
 * fields start null.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopMycollectionRsp;

public class GetOnlineshopMycollectionReq extends BaseBeanReq<GetOnlineshopMycollectionRsp> {

    /**
     * siteid : 10004
     */

    public int siteid = 10004;
    /**
     * userid, pageindex and pagesize are Object fields with no default, so each stays null unless
     * assigned.
     */
    public Object userid;
    public Object pageindex;
    public Object pagesize;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopMycollection;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopMycollectionRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopMycollectionRsp>>() {};
    }

}
