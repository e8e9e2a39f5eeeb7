/*
 * Request bean for a member's trade records at the GetMemberTradrecords address, taking userid
 * with lowercase pageindex and pagesize, parsed as BaseBeanRsp of GetMemberTradrecordsRsq.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberTradrecordsRsq;

public class GetMemberTradrecordsReq extends BaseBeanReq<GetMemberTradrecordsRsq> {


    public Object userid;
    public Object pageindex;
    public Object pagesize;


    @Override
    public String myAddr() {
        return GetData.GetMemberTradrecords;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetMemberTradrecordsRsq>> myTypeReference() {
        // The response class name ends in Rsq, not Rsp.
        return new TypeReference<BaseBeanRsp<GetMemberTradrecordsRsq>>() {
        };
    }
}
