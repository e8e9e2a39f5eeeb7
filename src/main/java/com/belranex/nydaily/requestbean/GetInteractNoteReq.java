/*
 * Request bean for the GetInteractNote address that carries a single notetype value and has
 * fastjson parse replies as BaseBeanRsp wrapping GetInteractNoteRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractNoteRsp;

public class GetInteractNoteReq extends BaseBeanReq<GetInteractNoteRsp> {
    /**
     * Null until the caller sets it; declared as Object, so any value type can be assigned.
     */
    public Object notetype;

    @Override
    public String myAddr() {
        return GetData.GetInteractNote;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetInteractNoteRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetInteractNoteRsp>>() {
        };
    }
}
