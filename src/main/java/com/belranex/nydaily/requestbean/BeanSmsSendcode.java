/*
 * Request bean for GetData.SmsSendcode with the reply parsed as SmsSendcodeBean; unlike most beans
 * here, its fields are typed, a String mobile and an int type.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeBean;

public class BeanSmsSendcode extends BaseBeanReq<SmsSendcodeBean> {

    public String mobile;
    /**
     * Primitive int, so it is 0 when the caller never sets it.
     */
    public int type;
    @Override
    public String myAddr() {
        return GetData.SmsSendcode;
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SmsSendcodeBean>>() {
        };
    }
}
