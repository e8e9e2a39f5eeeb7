/*
 * Paged request for GetData.GetSourceList, decoded as BaseBeanRsp<GetSourceListRsp>. It takes
 * sourcetype and searchkey plus camel-case paging fields.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetSourceListRsp;

public class GetSourceListReq extends BaseBeanReq<GetSourceListRsp> {

    public Object sourcetype;
    public Object searchkey;
    public Object pageSize;
    public Object pageIndex;

    @Override
    public String myAddr() {
        return GetData.GetSourceList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetSourceListRsp>> myTypeReference() {
        // The anonymous TypeReference subclass preserves BaseBeanRsp<GetSourceListRsp> for
        // fastjson at runtime.
        return new TypeReference<BaseBeanRsp<GetSourceListRsp>>() {};
    }

}
