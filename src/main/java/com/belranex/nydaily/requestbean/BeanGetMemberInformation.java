/*
 * Request for GetData.GetMemberInformation holding userid, phone and otherid. The reply is read as
 * BaseBeanRsp of GetMemberInformation.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberInformation;

public class BeanGetMemberInformation extends BaseBeanReq<GetMemberInformation> {
    /**
     * None of the three fields has a default, so each is null until a caller sets it.
     */
    public Object userid;
    public Object phone;
    public Object otherid;

    @Override
    public String myAddr() {
        return GetData.GetMemberInformation;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetMemberInformation>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMemberInformation>>() {
        };
    }

}
