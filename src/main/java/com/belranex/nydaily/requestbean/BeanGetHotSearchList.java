/*
 * Paged request for GetData.GetHotsearchList, filtered by type and orderkey. The reply is read as
 * BaseBeanRsp of GetHotSearchListBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetHotSearchListBean;

public class BeanGetHotSearchList extends BaseBeanReq<GetHotSearchListBean> {
    public Object pageIndex;
    public Object pageSize;
    public Object type;
    public Object orderkey;


    @Override
    public String myAddr() {
        return GetData.GetHotsearchList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetHotSearchListBean>> myTypeReference() {
        // The anonymous subclass is what lets fastjson see the type argument of BaseBeanRsp at
        // runtime.
        return new TypeReference<BaseBeanRsp<GetHotSearchListBean>>() {
        };
    }

}
