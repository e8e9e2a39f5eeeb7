/*
 * Request for GetData.GetMemberMessageCheck with a single userid field. The reply is read as
 * BaseBeanRsp of GetMemberMessageCheckBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberMessageCheckBean;

public class BeanGetMemberMessageCheck extends BaseBeanReq<GetMemberMessageCheckBean> {
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.GetMemberMessageCheck;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetMemberMessageCheckBean>> myTypeReference() {
        // The anonymous subclass records the full generic type for fastjson to use when parsing.
        return new TypeReference<BaseBeanRsp<GetMemberMessageCheckBean>>() {
        };
    }

}
