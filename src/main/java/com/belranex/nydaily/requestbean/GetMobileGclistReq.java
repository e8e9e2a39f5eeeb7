/*
 * Request bean for the GetMobileGclist address that pages by pageIndex and pageSize and parses
 * replies as BaseBeanRsp of GetMobileGclistRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMobileGclistRsp;

public class GetMobileGclistReq extends BaseBeanReq<GetMobileGclistRsp> {

    public Object pageIndex;
    public Object pageSize;

    @Override
    public String myAddr() {
        return GetData.GetMobileGclist;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetMobileGclistRsp>> myTypeReference() {
        // The anonymous subclass keeps the generic argument that erasure would remove.
        return new TypeReference<BaseBeanRsp<GetMobileGclistRsp>>() {
        };
    }
}
