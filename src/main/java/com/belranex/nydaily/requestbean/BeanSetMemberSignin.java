/*
 * Request bean for GetData.SetMemberSignin, with the reply parsed as BaseBeanRsp of
 * SetMemberSigninBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetMemberSigninBean;

public class BeanSetMemberSignin extends BaseBeanReq<SetMemberSigninBean> {

    /**
     * Unlike the lowercase userid of the other member beans, this name is capitalised, and the
     * name as written is what any mapping of the bean sees.
     */
    public Object UserID;
    @Override
    public String myAddr() {
        return GetData.SetMemberSignin;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetMemberSigninBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetMemberSigninBean>>() {
        };
    }
}
