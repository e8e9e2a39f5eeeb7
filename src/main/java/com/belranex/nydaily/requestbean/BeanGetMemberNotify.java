/*
 * Paged request for GetData.GetMemberNotify by userid. The reply is read as BaseBeanRsp of
 * GetMemberNotify.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberNotify;

public class BeanGetMemberNotify extends BaseBeanReq<GetMemberNotify> {
    public Object userid;
    /**
     * The paging fields use camel case as pageSize and pageIndex, and both start as null.
     */
    public Object pageSize;
    public Object pageIndex;


    @Override
    public String myAddr() {
        return GetData.GetMemberNotify;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetMemberNotify>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMemberNotify>>() {
        };
    }

}
