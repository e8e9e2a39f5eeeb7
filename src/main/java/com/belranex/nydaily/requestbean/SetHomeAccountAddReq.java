/*
 * Request bean for the family account add call: userid and roleid are its payload, myTypeReference
 * fixes the reply as BaseBeanRsp<SmsSendcodeBean>, and myAddr returns the
 * GetData.SetHomeaccountAdd method name.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeBean;

/**
 * 家庭账户
 */

public class SetHomeAccountAddReq extends BaseBeanReq<SmsSendcodeBean> {
    public Object  userid;//需接受邀请的用id
    public Object  roleid;

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeBean>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<SmsSendcodeBean>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetHomeaccountAdd;
    }
}
