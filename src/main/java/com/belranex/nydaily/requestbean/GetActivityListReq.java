/*
 * Request bean for one page of GetData.GetActivityList, with pageIndex and pageSize picking the
 * page and picheight and picwidth sent along, and the reply parsed as GetActivityListRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetActivityListRsp;

public class GetActivityListReq extends BaseBeanReq<GetActivityListRsp> {
    public  Object pageIndex;
    public  Object pageSize;
    // 图片长宽
    public  Object picheight;
    public  Object picwidth;
    @Override
    public String myAddr() {
        return GetData.GetActivityList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetActivityListRsp>> myTypeReference() {
        // The braces form an anonymous subclass, so the generic type survives erasure for
        // fastjson.
        return new TypeReference<BaseBeanRsp<GetActivityListRsp>>(){};
    }
}
