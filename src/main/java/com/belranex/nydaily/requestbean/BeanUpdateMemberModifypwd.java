/*
 * Request bean that sends oldpwd and newpwd for a userid to GetData.SetMemberModifypwd, with the
 * reply parsed as BaseBeanRsp of SmsSendcodeBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeBean;

public class BeanUpdateMemberModifypwd extends BaseBeanReq<SmsSendcodeBean>{

    public Object newpwd;
    public Object oldpwd;
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.SetMemberModifypwd;
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SmsSendcodeBean>>() {
        };
    }
}
