/*
 * Request for GetData.GetProjectDetial that decodes replies as BaseBeanRsp<GetProjectDetialRsp>.
 * It sends projectid alongside picwidth and picheight.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetProjectDetialRsp;

public class GetProjectDetialReq extends BaseBeanReq<GetProjectDetialRsp> {

    public Object projectid;
    public Object picwidth;
    public Object picheight;

    @Override
    public String myAddr() {
        return GetData.GetProjectDetial;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetProjectDetialRsp>> myTypeReference() {
        // Without the trailing braces, the generic argument would not be captured, and fastjson
        // could not build GetProjectDetialRsp.
        return new TypeReference<BaseBeanRsp<GetProjectDetialRsp>>() {};
    }

}
