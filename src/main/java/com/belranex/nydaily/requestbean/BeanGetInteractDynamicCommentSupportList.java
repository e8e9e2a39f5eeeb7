/*
 * Paged request for GetData.GetInteractCommentSupportList by commentid. As in BeanGetDiscussTop2,
 * the reply is read as BaseBeanRsp of GetDynamicShareListBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDynamicShareListBean;

public class BeanGetInteractDynamicCommentSupportList extends BaseBeanReq<GetDynamicShareListBean> {
    public Object commentid;
    public Object pageSize;
    public Object pageIndex;

    @Override
    public String myAddr() {
        return GetData.GetInteractCommentSupportList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetDynamicShareListBean>> myTypeReference() {
        // The anonymous body keeps that type argument available to fastjson at runtime.
        return new TypeReference<BaseBeanRsp<GetDynamicShareListBean>>() {
        };
    }

}
