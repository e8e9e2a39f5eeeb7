/*
 * Request for GetData.SmsSendcode whose reply decodes as BaseBeanRsp<SmsSendcodeRsp>. It carries a
 * mobile string and an int type.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

public class GetSmsSendcodeReq extends BaseBeanReq<SmsSendcodeRsp> {

    public String mobile;
    /**
     * A primitive int, so type defaults to 0 when left unset.
     */
    public int type;

    @Override
    public String myAddr() {
        return GetData.SmsSendcode;
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {};
    }

}
