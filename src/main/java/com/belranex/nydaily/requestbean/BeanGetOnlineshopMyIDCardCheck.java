/*
 * Request for GetOnlineshopData.GetOnlineshopMyIDCardCheck by ordersid and userid, with a preset
 * int siteid. The reply is read as BaseBeanRsp of GetOnlineshopMyIDCardCheckRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopMyIDCardCheckRsp;

public class BeanGetOnlineshopMyIDCardCheck extends BaseBeanReq<GetOnlineshopMyIDCardCheckRsp> {
    public int siteid = 10004;
    public Object ordersid;
    public Object userid;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopMyIDCardCheck;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopMyIDCardCheckRsp>> myTypeReference() {
        // The empty anonymous body lets TypeReference capture this nested generic type.
        return new TypeReference<BaseBeanRsp<GetOnlineshopMyIDCardCheckRsp>>() {
        };
    }
}
