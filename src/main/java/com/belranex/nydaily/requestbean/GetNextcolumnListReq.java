/*
 * Pairs the GetData.GetNextcolumnList endpoint with replies decoded as
 * BaseBeanRsp<GetNextcolumnListRsp>, carrying mobilecolumnid as its one field.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetNextcolumnListRsp;

public class GetNextcolumnListReq extends BaseBeanReq<GetNextcolumnListRsp> {

    public Object mobilecolumnid;

    @Override
    public String myAddr() {
        return GetData.GetNextcolumnList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetNextcolumnListRsp>> myTypeReference() {
        // The trailing braces make an anonymous subclass, which keeps the generic argument visible
        // to fastjson at runtime despite erasure.
        return new TypeReference<BaseBeanRsp<GetNextcolumnListRsp>>() {};
    }

}
