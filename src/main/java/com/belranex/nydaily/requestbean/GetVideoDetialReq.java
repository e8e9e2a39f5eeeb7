/*
 * Request for GetData.GetVideoDetial with replies decoded as BaseBeanRsp<GetVideoDetialRsp>. It
 * carries only videoid.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetVideoDetialRsp;

public class GetVideoDetialReq extends BaseBeanReq<GetVideoDetialRsp> {

    public Object videoid;

    @Override
    public String myAddr() {
        return GetData.GetVideoDetial;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetVideoDetialRsp>> myTypeReference() {
        // The braces create a subclass whose generic superclass fastjson reads to decode the
        // reply.
        return new TypeReference<BaseBeanRsp<GetVideoDetialRsp>>() {};
    }

}
