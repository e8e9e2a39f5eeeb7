/*
 * Request bean for the GetKeywordList address with paging and an isRecommend filter; replies parse
 * as BaseBeanRsp of GetKeywordListRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetKeywordListRsp;

public class GetKeywordListReq extends BaseBeanReq<GetKeywordListRsp> {
    public Object pageIndex;
    public Object pageSize;
    /**
     * Untyped like the other fields, so no value range is enforced here.
     */
    public Object isRecommend;

    @Override
    public String myAddr() {
        return GetData.GetKeywordList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetKeywordListRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetKeywordListRsp>>() {
        };
    }
}
