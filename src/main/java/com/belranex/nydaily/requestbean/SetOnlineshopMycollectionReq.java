/*
 * Request adding a product to the user's shop collection. It is addressed through
 * GetOnlineshopData rather than GetData, and a StateSuccessRsp payload is expected inside the
 * BaseBeanRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

public class SetOnlineshopMycollectionReq extends BaseBeanReq<StateSuccessRsp> {
    //添加商城收藏
    /**
     * userid : 1              (用户id)
     * collectid : 911        (商品id)
     */

    public Object userid ;
    public Object collectid ;

    @Override
    public String myAddr() {
        return GetOnlineshopData.SetOnlineshopMycollection;
    }

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        // The anonymous subclass lets fastjson read the full nested generic type.
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {};
    }
}
