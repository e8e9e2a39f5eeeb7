/*
 * Request for GetData.GetVoteDetial whose replies decode as BaseBeanRsp<GetVoteDetialRsp>. It
 * carries voteid, userid, picwidth and picheight.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetVoteDetialRsp;

public class GetVoteDetialReq extends BaseBeanReq<GetVoteDetialRsp> {

    public Object voteid;
    public Object userid;
    public Object picwidth;
    public Object picheight;

    @Override
    public String myAddr() {
        return GetData.GetVoteDetial;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetVoteDetialRsp>> myTypeReference() {
        // The anonymous subclass keeps GetVoteDetialRsp readable by fastjson despite generic
        // erasure.
        return new TypeReference<BaseBeanRsp<GetVoteDetialRsp>>() {};
    }

}
