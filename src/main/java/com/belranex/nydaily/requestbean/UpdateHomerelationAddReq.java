/*
 * Request adding or removing a link between a user and a main account, addressed by
 * GetData.UpdateHomerelationAdd.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeBean;

public class UpdateHomerelationAddReq extends BaseBeanReq<SmsSendcodeBean> {

    /**
     * usreid : 3396   (用户id)
     * operation : 1    (操作类型 1添加  2删除)
     * homeid : 2     (绑定主号  关联用户id)
     */

    public Object userid;
    /**
     * operation decides add or remove, so one class serves both cases, and homeid names the main
     * account being linked or unlinked.
     */
    public Object operation;
    public Object homeid;

    @Override
    public String myAddr() {
        return GetData.UpdateHomerelationAdd;
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SmsSendcodeBean>>() {};
    }
}
