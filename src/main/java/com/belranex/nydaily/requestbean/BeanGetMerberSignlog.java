/*
 * Request for GetData.GetMerberSignlog that carries only userid. The reply is read as BaseBeanRsp
 * of GetMerberSignlog.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMerberSignlog;

public class BeanGetMerberSignlog extends BaseBeanReq<GetMerberSignlog> {
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.GetMerberSignlog;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetMerberSignlog>> myTypeReference() {
        // Each call returns a new anonymous TypeReference that captures this generic type.
        return new TypeReference<BaseBeanRsp<GetMerberSignlog>>() {
        };
    }

}
