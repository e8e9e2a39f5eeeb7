/*
 * Request for GetData.GetSquareShopbrandname whose replies decode as
 * BaseBeanRsp<GetSquareShopbrandnameRsp>. It carries shopid and shopbrandname.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetSquareShopbrandnameRsp;

public class GetSquareShopbrandnameReq extends BaseBeanReq<GetSquareShopbrandnameRsp> {

    public Object shopid;
    public Object shopbrandname;

    @Override
    public String myAddr() {
        return GetData.GetSquareShopbrandname;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetSquareShopbrandnameRsp>> myTypeReference() {
        // The anonymous subclass lets fastjson read GetSquareShopbrandnameRsp from the generic
        // superclass.
        return new TypeReference<BaseBeanRsp<GetSquareShopbrandnameRsp>>() {};
    }

}
