/*
 * Paged request for GetData.GetDiscussTop keyed by commendid. Its reply is read as BaseBeanRsp of
 * GetDynamicShareListBean, the same reply type that BeanGetInteractDynamicCommentSupportList uses,
 * and all three fields start as null.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDynamicShareListBean;

public class BeanGetDiscussTop2 extends BaseBeanReq<GetDynamicShareListBean> {
    public Object pageSize;
    public Object pageIndex;
    public Object commendid;

    @Override
    public String myAddr() {
        return GetData.GetDiscussTop;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetDynamicShareListBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetDynamicShareListBean>>() {
        };
    }

}
