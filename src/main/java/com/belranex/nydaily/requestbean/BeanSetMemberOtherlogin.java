/*
 * Request bean for GetData.SetMemberOtherlogin, with the reply parsed as BaseBeanRsp of
 * SetMemberLoginRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;

import java.io.Serializable;

/**
 * Implementing Serializable lets the bean go through Java serialization, which works only if every
 * Object field holds a serializable value at that moment.
 */
public class BeanSetMemberOtherlogin extends BaseBeanReq<SetMemberLoginRsp> implements Serializable{
    public Object app;
    public Object icon;
    public Object openid;
    public Object realname;

    @Override
    public String myAddr() {
        return GetData.SetMemberOtherlogin;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetMemberLoginRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetMemberLoginRsp>>() {
        };
    }
}
