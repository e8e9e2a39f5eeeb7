/*
 * Request bean for GetData.SetInteractList carrying releaseuid and sourceid; the reply is parsed
 * as BaseBeanRsp of SmsSendcodeBean, the same payload type the SMS code request uses.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeBean;

public class BeanSetInteractList extends BaseBeanReq<SmsSendcodeBean> {
    public Object releaseuid;
    public Object sourceid;

    @Override
    public String myAddr() {
        return GetData.SetInteractList;
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SmsSendcodeBean>>() {
        };
    }
}
