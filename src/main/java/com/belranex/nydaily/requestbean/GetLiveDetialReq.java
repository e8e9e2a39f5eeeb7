/*
 * Request bean for one live item's details at the GetLiveDetial address, keyed by liveid and
 * userid, parsed as BaseBeanRsp of GetLiveDetialRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetLiveDetialRsp;

public class GetLiveDetialReq extends BaseBeanReq<GetLiveDetialRsp> {

    public Object userid;
    public Object liveid;

    @Override
    public String myAddr() {
        return GetData.GetLiveDetial;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetLiveDetialRsp>> myTypeReference() {
        // The anonymous subclass keeps the generic argument for fastjson.
        return new TypeReference<BaseBeanRsp<GetLiveDetialRsp>>() {
        };
    }
}
