/*
 * Request bean with no fields of its own that targets GetMemberLevelinfo and parses replies as
 * BaseBeanRsp of GetMemberLevelinfo, matching GetMemberLevelinfoReq in both address and response
 * type.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberLevelinfo;

public class GetMemberLevelinfoBean extends BaseBeanReq<GetMemberLevelinfo> {

    @Override
    public String myAddr() {
        return GetData.GetMemberLevelinfo;
    }
    @Override
    public TypeReference<BaseBeanRsp<GetMemberLevelinfo>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMemberLevelinfo>>() {
        };
    }

}
