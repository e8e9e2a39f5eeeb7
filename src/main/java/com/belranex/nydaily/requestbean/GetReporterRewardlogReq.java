/*
 * Paged request for GetData.GetReporterRewardlog, with replies decoded as
 * BaseBeanRsp<GetReporterRewardlogRsp>. userid, pageindex and pagesize are Object and null by
 * default.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetReporterRewardlogRsp;

public class GetReporterRewardlogReq extends BaseBeanReq<GetReporterRewardlogRsp> {

    public Object userid;
    /**
     * Paging names are lower case here, unlike pageSize and pageIndex in GetSourceListReq.
     */
    public Object pageindex;
    public Object pagesize;

    @Override
    public String myAddr() {
        return GetData.GetReporterRewardlog;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetReporterRewardlogRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetReporterRewardlogRsp>>() {};
    }

}
