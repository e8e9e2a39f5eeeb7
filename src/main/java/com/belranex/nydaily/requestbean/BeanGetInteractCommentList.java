/*
 * Paged request for GetData.GetInteractCommentList by sourceid. The reply is read as BaseBeanRsp
 * of GetInteractCommentListBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractCommentListBean;

public class BeanGetInteractCommentList extends BaseBeanReq<GetInteractCommentListBean> {
    public Object sourceid;
    public Object pageSize;
    /**
     * All three fields are typed Object, so either numbers or strings fit, and each starts as
     * null.
     */
    public Object pageIndex;

    @Override
    public String myAddr() {
        return GetData.GetInteractCommentList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetInteractCommentListBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetInteractCommentListBean>>() {
        };
    }

}
