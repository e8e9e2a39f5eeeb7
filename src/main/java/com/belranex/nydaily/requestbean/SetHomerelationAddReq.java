/*
 * Request that adds roles for a user within a family account: homeid, userid and roleid are sent,
 * the reply parses as BaseBeanRsp<SmsSendcodeBean>, and GetData.SetHomerelationAdd names the call.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeBean;

/**
 * 家庭账户--对象角色添加
 */

public class SetHomerelationAddReq extends BaseBeanReq<SmsSendcodeBean> {
//     {
//     “homeid:”: “家庭账号Id",
//         “userid“: “需接受邀请的用id",
//         “roleid”: “角色，多个以“,”隔开"
//     }
    public Object  homeid	;//家庭账号Id
    public Object  userid ;//需接受邀请的用id",
    /**
     * For example, two roles go in as the single value "2,5".
     */
    public Object  roleid	;	// 角色，多个以“,”隔开

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeBean>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<SmsSendcodeBean>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetHomerelationAdd;
    }
}
