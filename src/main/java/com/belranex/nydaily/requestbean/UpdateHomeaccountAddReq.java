/*
 * Request switching the user's main account, carrying only userid. It is addressed by
 * GetData.UpdateHomeaccountAdd and parsed as a BaseBeanRsp of SmsSendcodeBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeBean;

public class UpdateHomeaccountAddReq extends BaseBeanReq<SmsSendcodeBean> {
    /**
     * usereid : 3641     (用户id)
     */

    //修改主号
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.UpdateHomeaccountAdd;
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeBean>> myTypeReference() {
        // The reply type is the Bean class, not the SmsSendcodeRsp used by the order requests.
        return new TypeReference<BaseBeanRsp<SmsSendcodeBean>>() {};
    }
}
