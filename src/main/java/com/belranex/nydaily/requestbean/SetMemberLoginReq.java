/*
 * Login request that holds username, password and usertype and declares Serializable itself. The
 * reply is typed BaseBeanRsp<SetMemberLoginRsp>, and the method name is GetData.SetMemberLogin.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;

import java.io.Serializable;

/**
 * 登录
 */

public class SetMemberLoginReq extends BaseBeanReq<SetMemberLoginRsp> implements Serializable {

     public Object username;//用户手机号
     public Object password;//密码
     /**
      * The literal 0 is boxed to an Integer, so usertype is non-null unless a caller clears it.
      */
     public Object usertype = 0;//用户类型

    @Override
    public TypeReference<BaseBeanRsp<SetMemberLoginRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<SetMemberLoginRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetMemberLogin;
    }
}
