/*
 * Holds clueid and paging values for the GetData.GetSourceShareList call, with the reply parsed as
 * BaseBeanRsp<GetShareListBean>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetShareListBean;

public class BeanGetShareList extends BaseBeanReq<GetShareListBean> {


    /**
     * clueid :
     * pageIndex :
     * pageSize :
     */

    public Object clueid;
    public Object pageIndex;
    /**
     * BeanGetSourcePraise declares the same three fields but uses another address and reply type.
     */
    public Object pageSize;
    @Override
    public String myAddr() {
        return GetData.GetSourceShareList;
    }


    @Override
    public TypeReference<BaseBeanRsp<GetShareListBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetShareListBean>>() {
        };
    }
}
