/*
 * Request bean for one item's detail, sending userid, infoid and picture size, and parsing the
 * reply as BaseBeanRsp of GetInstitutionsInfodetailRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsInfodetailRsp;

public class GetMediaInfodetailReq extends BaseBeanReq<GetInstitutionsInfodetailRsp> {

    public Object userid;
    public Object infoid;
    public Object picwidth;
    public Object picheight;


    @Override
    public String myAddr() {
        // The address is a string literal here, not a GetData constant, and GetData is not
        // imported in this class.
        return "get.media.infodetail";
    }

    @Override
    public TypeReference<BaseBeanRsp<GetInstitutionsInfodetailRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetInstitutionsInfodetailRsp>>() {
        };
    }
}
