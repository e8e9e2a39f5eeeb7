/*
 * Holds merchantid and sn for the GetData.SetConponcheck call; its reply is parsed with the
 * SmsSendcodeRsp type rather than a type of its own.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

public class BeanSetCouponCheck extends BaseBeanReq<SmsSendcodeRsp>{

    /**
     * merchantid :
     * sn :
     */

    public Object merchantid;
    public Object sn;

    @Override
    public String myAddr() {
        return GetData.SetConponcheck;
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        // The anonymous subclass lets fastjson keep SmsSendcodeRsp inside BaseBeanRsp.
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {
        };
    }
}
