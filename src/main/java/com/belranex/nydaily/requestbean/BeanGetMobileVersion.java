/*
 * Request for GetData.GetMobileVersion whose two fields have defaults, so a new instance already
 * holds values. The reply is read as BaseBeanRsp of GetMobileVersion.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMobileVersion;

public class BeanGetMobileVersion extends BaseBeanReq<GetMobileVersion> {
    /**
     * The literal is autoboxed to Integer because the field type is Object, and callers may
     * replace it.
     */
    public Object mobiletype = 1;
    public Object versionsTypy = 0;

    @Override
    public String myAddr() {
        return GetData.GetMobileVersion;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetMobileVersion>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMobileVersion>>() {
        };
    }

}
