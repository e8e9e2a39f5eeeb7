/*
 * Paged request for GetData.GetInstitutionsGovernorDetail that decodes replies as
 * BaseBeanRsp<GetInstitutionsDetailLvLiRsp>. It shares that address and its four fields with
 * GetinstitutionsDatailNewReq.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsDetailLvLiRsp;

public class GetinstitutionsDatailLvLiReq extends BaseBeanReq<GetInstitutionsDetailLvLiRsp> {

    public Object governorid;
    public Object option;
    public Object pageSize;
    public Object pageIndex;

    @Override
    public String myAddr() {
        return GetData.GetInstitutionsGovernorDetail;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetInstitutionsDetailLvLiRsp>> myTypeReference() {
        // This reply type is the only difference from GetinstitutionsDatailNewReq, so the same
        // endpoint decodes into GetInstitutionsDetailLvLiRsp here.
        return new TypeReference<BaseBeanRsp<GetInstitutionsDetailLvLiRsp>>() {};
    }

}
