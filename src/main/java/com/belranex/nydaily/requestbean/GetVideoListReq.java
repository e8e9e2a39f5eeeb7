/*
 * Paged request for GetData.GetVideolist that decodes replies as BaseBeanRsp<GetVideoListRsp>. It
 * takes pageIndex, pageSize and videoType.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetVideoListRsp;

public class GetVideoListReq extends BaseBeanReq<GetVideoListRsp> {
    public Object pageIndex;
    public Object pageSize;
    /**
     * Like the paging fields, videoType is an Object and stays null unless assigned.
     */
    public Object videoType;
    @Override
    public String myAddr() {
        return GetData.GetVideolist;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetVideoListRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetVideoListRsp>>() {};
    }

}
