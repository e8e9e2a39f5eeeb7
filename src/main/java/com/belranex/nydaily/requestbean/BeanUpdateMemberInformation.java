/*
 * Request bean carrying a member's whole profile, from nickname, realname and contact fields to
 * income, hobbies and occupation, in one update call, with the reply parsed as BaseBeanRsp of
 * SmsSendcodeRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

public class BeanUpdateMemberInformation extends BaseBeanReq<SmsSendcodeRsp>{

    public Object age;
    public Object consumption;
    public Object education;
    public Object email;
    public Object headimage;
    public Object hobby;
    public Object hobbytext;
    public Object income;
    public Object majorconcern;
    public Object majortext;
    public Object maritalstatus;
    public Object nickname;
    public Object occupation;
    public Object organization;
    public Object organizationnature;
    public Object phone;
    public Object qqnumber;
    public Object realname;
    public Object userid;
    public Object usersex;

    @Override
    public String myAddr() {
        // The address is a string literal here rather than a GetData constant, so changes to
        // GetData do not move this endpoint.
        return "set.member.information";
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {
        };
    }
}
