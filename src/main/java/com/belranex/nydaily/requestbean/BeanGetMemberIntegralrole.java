/*
 * Request for GetData.GetMemberIntegralrole with uid and isgold fields. It reads the reply as
 * BaseBeanRsp of GetMemberIntegralroleBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberIntegralroleBean;

public class BeanGetMemberIntegralrole extends BaseBeanReq<GetMemberIntegralroleBean> {
    /**
     * This field is named uid, while the other member requests here use userid.
     */
    public Object uid;
    public Object isgold;
    @Override
    public String myAddr() {
        return GetData.GetMemberIntegralrole;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetMemberIntegralroleBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMemberIntegralroleBean>>() {
        };
    }

}
