/*
 * Request bean with no fields of its own for the GetMemberLevelinfo address, parsing replies as
 * BaseBeanRsp of GetMemberLevelinfo, the same address and type as GetMemberLevelinfoBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberLevelinfo;

public class GetMemberLevelinfoReq extends BaseBeanReq<GetMemberLevelinfo>{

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
