/*
 * Request for GetData.GetSquareCategory with replies decoded as BaseBeanRsp<GetSquareCategoryRsp>.
 * It carries only mobilecolumnid.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetSquareCategoryRsp;

public class GetSquareCategoryReq extends BaseBeanReq<GetSquareCategoryRsp> {

    /**
     * This field has the same name as the one in GetNextcolumnListReq, and here it is also an
     * Object that is null until set.
     */
    public Object mobilecolumnid;

    @Override
    public String myAddr() {
        return GetData.GetSquareCategory;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetSquareCategoryRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetSquareCategoryRsp>>() {};
    }

}
