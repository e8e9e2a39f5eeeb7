/*
 * Request bean for GetData.SetMemberOtherRegister, carrying the app, openid, icon and realname
 * fields of BeanSetMemberOtherlogin plus usermobile, with the reply parsed as SetMemberLoginRsp,
 * the type the login request also uses.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;

public class BeanSetMemberOtherRegister extends BaseBeanReq<SetMemberLoginRsp> {
    public Object app;
    public Object usermobile;
    public Object icon;
    public Object openid;
    public Object realname;

    @Override
    public String myAddr() {
        return GetData.SetMemberOtherRegister;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetMemberLoginRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetMemberLoginRsp>>() {
        };
    }
}
