/*
 * Request for GetData.GetOrderDetial that decodes replies as BaseBeanRsp<GetOrderDetialRsp>. It
 * carries orderid together with picwidth and picheight.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOrderDetialRsp;

public class GetOrderDetialReq extends BaseBeanReq<GetOrderDetialRsp> {

    public Object orderid;
    public Object picwidth;
    public Object picheight;

    @Override
    public String myAddr() {
        return GetData.GetOrderDetial;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOrderDetialRsp>> myTypeReference() {
        // The anonymous subclass records BaseBeanRsp<GetOrderDetialRsp> in its generic superclass,
        // where fastjson reads it.
        return new TypeReference<BaseBeanRsp<GetOrderDetialRsp>>() {};
    }

}
