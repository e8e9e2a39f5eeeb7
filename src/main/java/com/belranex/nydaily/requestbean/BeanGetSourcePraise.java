/*
 * Holds clueid and paging values for the GetData.GetSourcePraiseList call. The reply is parsed as
 * BaseBeanRsp<GetDynamicShareListBean>, not the GetShareListBean that BeanGetShareList uses with
 * the same fields.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDynamicShareListBean;

public class BeanGetSourcePraise extends BaseBeanReq<GetDynamicShareListBean>{


    /**
     * clueid :
     * pageIndex :
     * pageSize :
     */

    public Object clueid;
    public Object pageIndex;
    public Object pageSize;

    @Override
    public String myAddr() {
        return GetData.GetSourcePraiseList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetDynamicShareListBean>> myTypeReference() {
        // The anonymous subclass keeps the generic argument for fastjson.
        return new TypeReference<BaseBeanRsp<GetDynamicShareListBean>>() {
        };
    }
}
