/*
 * Request bean for the GetMobileProtocal address, selecting one entry by id and parsing the reply
 * as BaseBeanRsp of GetMobileProtocalRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMobileProtocalRsp;

public class GetMobileProtocalReq extends BaseBeanReq<GetMobileProtocalRsp> {
    /**
     * Untyped, so either a number or a string can be assigned.
     */
    public Object id;

    @Override
    public String myAddr() {
        return GetData.GetMobileProtocal;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetMobileProtocalRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMobileProtocalRsp>>() {
        };
    }
}
