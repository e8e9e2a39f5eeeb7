/*
 * Request for GetData.GetContactUs with no parameter fields. The reply type is BaseBeanRsp of
 * GetContactUs.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetContactUs;

public class BeanGetContactUs extends BaseBeanReq<GetContactUs> {
    @Override
    public String myAddr() {
        return GetData.GetContactUs;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetContactUs>> myTypeReference() {
        // The trailing braces form an anonymous subclass, which is how TypeReference keeps the
        // generic type.
        return new TypeReference<BaseBeanRsp<GetContactUs>>() {
        };
    }
}
