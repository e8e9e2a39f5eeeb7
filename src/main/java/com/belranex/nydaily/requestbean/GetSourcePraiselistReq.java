/*
 * Paged request for GetData.GetSourcePraiseList that decodes replies as
 * BaseBeanRsp<GetSourcePraiselistRsp>. It takes clueid, userid, pageSize and pageIndex, all null
 * by default.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetSourcePraiselistRsp;

public class GetSourcePraiselistReq extends BaseBeanReq<GetSourcePraiselistRsp> {

    public Object clueid;
    public Object userid;
    public Object pageSize;
    public Object pageIndex;

    @Override
    public String myAddr() {
        return GetData.GetSourcePraiseList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetSourcePraiselistRsp>> myTypeReference() {
        // The braces form an anonymous subclass, so the generic reply type survives erasure for
        // fastjson.
        return new TypeReference<BaseBeanRsp<GetSourcePraiselistRsp>>() {};
    }

}
