/*
 * Request for GetData.GetSquareSupport that decodes replies as BaseBeanRsp<GetSquareSupportRsp>.
 * It declares no fields of its own, so it adds nothing beyond what the base class holds.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetSquareSupportRsp;

public class GetSquareSupportReq extends BaseBeanReq<GetSquareSupportRsp> {


    @Override
    public String myAddr() {
        return GetData.GetSquareSupport;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetSquareSupportRsp>> myTypeReference() {
        // The trailing braces keep the generic reply type available to fastjson at runtime.
        return new TypeReference<BaseBeanRsp<GetSquareSupportRsp>>() {};
    }

}
