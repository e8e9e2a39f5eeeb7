/*
 * Registration request with mobile, password, verification code, SN and referralcode, all null
 * until set. The reply is BaseBeanRsp<SmsSendcodeRsp>, and GetData.SetMemberRegister names the
 * call.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

/**
 *注册
 */
public class SetMemberRegisterReq extends BaseBeanReq<SmsSendcodeRsp> {
     public Object mobile;//":"手机号码,
     public Object password;//":"密码",
     public Object code;//":验证码",
     public Object SN;//":"SN",
     public Object referralcode;//":"推荐码
    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetMemberRegister;
    }
}
