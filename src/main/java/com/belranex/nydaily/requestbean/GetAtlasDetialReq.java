/*
 * Request bean for GetData.GetAtlasDetial carrying newsid, albumid and userid, with the reply
 * parsed as BaseBeanRsp of GetAtlasDetialRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetAtlasDetialRsp;

public class GetAtlasDetialReq extends BaseBeanReq<GetAtlasDetialRsp> {

    /**
     * All three ids are Object and start null; nothing in this bean requires any one of them to be
     * set.
     */
    public Object newsid;
    public Object albumid;
    public Object userid;
    @Override
    public String myAddr() {
        return GetData.GetAtlasDetial;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetAtlasDetialRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetAtlasDetialRsp>>() {
        };
    }
}
