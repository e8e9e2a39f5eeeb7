/*
 * Request bean for the GetLiveOnline address, paging through results for one liveid; the reply
 * parses as BaseBeanRsp of GetLiveOnlineRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetLiveOnlineRsp;

public class GetLiveOnlineReq extends BaseBeanReq<GetLiveOnlineRsp>{

    public Object liveid;
    /**
     * Camel-case pageIndex and pageSize here, not the lowercase pair used by
     * GetLiveMastersguestlistReq.
     */
    public Object pageIndex;
    public Object pageSize;

    @Override
    public String myAddr() {
        return GetData.GetLiveOnline;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetLiveOnlineRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetLiveOnlineRsp>>() {
        };
    }
}
