/*
 * Request bean for GetData.GetAdList carrying one adtype field, with the reply parsed as
 * BaseBeanRsp of GetAdListRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetAdListRsp;

public class GetAdListReq extends BaseBeanReq<GetAdListRsp> {

    public Object adtype;

    @Override
    public String myAddr() {
        return GetData.GetAdList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetAdListRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetAdListRsp>>() {
        };
    }
}
