/*
 * Request bean for the GetInteractTopiclist address, holding paging plus ishot, searchkey and
 * orderkey filters as untyped fields, with the reply parsed into BaseBeanRsp of
 * GetInteractTopiclistRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractTopiclistRsp;

public class GetInteractTopiclistReq extends BaseBeanReq<GetInteractTopiclistRsp> {
    /**
     * Every field here starts as null; the class sets no defaults.
     */
    public Object pageIndex;
    public Object pageSize;
    public Object ishot;
    public Object searchkey;
    public Object orderkey;

    @Override
    public String myAddr() {
        return GetData.GetInteractTopiclist;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetInteractTopiclistRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetInteractTopiclistRsp>>() {
        };
    }

}
