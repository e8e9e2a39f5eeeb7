/*
 * Request definition for the base request class: myAddr supplies the endpoint
 * GetData.GetNewsadList, and myTypeReference makes replies decode as
 * BaseBeanRsp<GetNewsadListRsp>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetNewsadListRsp;

public class GetNewsadListReq extends BaseBeanReq<GetNewsadListRsp> {

    /**
     * Declared as Object, so a number or a string can be assigned; it is null until a caller sets
     * it.
     */
    public Object adcolumnid;

    @Override
    public String myAddr() {
        return GetData.GetNewsadList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetNewsadListRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetNewsadListRsp>>() {};
    }

}
