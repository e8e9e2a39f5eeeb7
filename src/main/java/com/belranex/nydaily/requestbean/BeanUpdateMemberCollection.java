/*
 * Request bean for GetData.UpdateMemberCollection that identifies a collected item by connectid
 * and connecttype for a userid, with the reply parsed as BaseBeanRsp of SmsSendcodeRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

public class BeanUpdateMemberCollection extends BaseBeanReq<SmsSendcodeRsp>{
    public Object connectid;
    public Object connecttype;
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.UpdateMemberCollection;
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>(){};
    }
}
