/*
 * Request bean for the GetLiveFlowers address taking userid and liveid; unlike the detail
 * requests, its reply is only the generic StateSuccessRsp inside BaseBeanRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

public class GetLiveFlowersReq extends BaseBeanReq<StateSuccessRsp> {
    public Object userid;
    public Object liveid;

    @Override
    public String myAddr() {
        return GetData.GetLiveFlowers;
    }

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        // Reuses the shared status response type.
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {
        };
    }

}
