/*
 * Request bean for GetData.SetMobilePushuser carrying device and user fields; its type argument is
 * plain String, so the reply payload is read as a string rather than a bean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;

public class BeanSetMobilePushuser extends BaseBeanReq<String> {
    public Object city;
    public Object keyid;
    public Object model;
    public Object sn;
    public Object type;
    public Object uid;

    @Override
    public String myAddr() {
        return GetData.SetMobilePushuser;
    }

    @Override
    public TypeReference<BaseBeanRsp<String>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<String>>() {
        };
    }
}
