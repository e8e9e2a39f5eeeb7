/*
 * Request for the GetData.GetActivestatesList address, whose reply is read as BaseBeanRsp wrapping
 * GetActivestatesListBean. All five Object fields start as null until a caller assigns them.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetActivestatesListBean;

public class BeanGetActivestatesList extends BaseBeanReq<GetActivestatesListBean> {
    public Object userid;
    public Object mainclassid;
    public Object sourceid;
    public Object pageSize;
    public Object pageIndex;

    @Override
    public String myAddr() {
        return GetData.GetActivestatesList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetActivestatesListBean>> myTypeReference() {
        // The empty anonymous body keeps the full generic type at runtime, so fastjson can build
        // the nested bean.
        return new TypeReference<BaseBeanRsp<GetActivestatesListBean>>() {
        };
    }

}
