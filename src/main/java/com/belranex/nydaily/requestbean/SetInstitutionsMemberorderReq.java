/*
 * Request to buy or cancel membership of an institution: type, userid and institutionid form the
 * body, and the reply is typed as BaseBeanRsp<SetInstitutionsMemberorderRsp>. myAddr returns the
 * method name as a literal instead of a GetData constant.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetInstitutionsMemberorderRsp;

/**
 * 会员信息
 * {"method": "set.institutions.memberorder"}
 * {
 * "institutionid": "机构Id",
 * “userid”:"用户Id“
 * “type”:"1为购买，0为取消"
 * }
 */

public class SetInstitutionsMemberorderReq extends BaseBeanReq<SetInstitutionsMemberorderRsp> {
    public Object  type;//(1 购买成为会员，0 取消会员资格)",
    public Object  userid;//"Userid",
    public Object institutionid;//机构Id

    @Override
    public TypeReference<BaseBeanRsp<SetInstitutionsMemberorderRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<SetInstitutionsMemberorderRsp>>(){};
    }

    @Override
    public String myAddr(){
        return "set.institutions.memberorder";
    }
}
