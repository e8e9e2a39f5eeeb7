/*
 * Request for GetData.GetPlugList, decoded as BaseBeanRsp<GetPlugListRsp>. Its three Object fields
 * (userid, picwidth, picheight) start null.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetPlugListRsp;

public class GetPlugListReq extends BaseBeanReq<GetPlugListRsp> {

    public Object userid;
    public Object picwidth;
    public Object picheight;

    @Override
    public String myAddr() {
        return GetData.GetPlugList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetPlugListRsp>> myTypeReference() {
        // The anonymous subclass is what lets fastjson see GetPlugListRsp inside BaseBeanRsp after
        // erasure.
        return new TypeReference<BaseBeanRsp<GetPlugListRsp>>() {};
    }

}
