/*
 * Request for the GetData.GetBlockguideList address, whose reply is read as BaseBeanRsp of
 * GetBlockguideListRsp. Its paging and belongsto fields start as null.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetBlockguideListRsp;

public class BeanGetBlockguideListReq extends BaseBeanReq<GetBlockguideListRsp> {
    public Object pageIndex;
    public Object belongsto;
    public Object pageSize;


    @Override
    public String myAddr() {
        return GetData.GetBlockguideList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetBlockguideListRsp>> myTypeReference() {
        // A new anonymous subclass is made on each call, so the generic argument survives erasure.
        return new TypeReference<BaseBeanRsp<GetBlockguideListRsp>>() {
        };
    }

}
