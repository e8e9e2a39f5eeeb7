/*
 * Paged request for GetData.GetInstitutionsGovernorDetail, with replies decoded as
 * BaseBeanRsp<GetInstitutionsDetailNewsRsp>. It uses the same address and fields as
 * GetinstitutionsDatailLvLiReq.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsDetailNewsRsp;

public class GetinstitutionsDatailNewReq extends BaseBeanReq<GetInstitutionsDetailNewsRsp> {

    public Object governorid;
    public Object option;
    public Object pageSize;
    public Object pageIndex;

    @Override
    public String myAddr() {
        return GetData.GetInstitutionsGovernorDetail;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetInstitutionsDetailNewsRsp>> myTypeReference() {
        // This request differs from GetinstitutionsDatailLvLiReq only in this reply type,
        // GetInstitutionsDetailNewsRsp.
        return new TypeReference<BaseBeanRsp<GetInstitutionsDetailNewsRsp>>() {};
    }

}
