/*
 * Request bean for the GetData.SetInteractCommentSupport endpoint, carrying a commentid and a
 * userid, with the reply parsed as BaseBeanRsp of GetInteractDetialBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractDetialBean;

public class BeanSetInteractCommentSupport extends BaseBeanReq<GetInteractDetialBean> {
    public Object commentid;
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.SetInteractCommentSupport;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetInteractDetialBean>> myTypeReference() {
        // The empty braces create an anonymous subclass, so fastjson can still see the full
        // generic type at runtime despite erasure.
        return new TypeReference<BaseBeanRsp<GetInteractDetialBean>>() {
        };
    }
}
