/*
 * Holds paging values and sn for the GetData.GetMobilePushmsg address, with the reply parsed as
 * BaseBeanRsp<GetPushListBean>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetPushListBean;

public class BeanGetPushList extends BaseBeanReq<GetPushListBean> {

    /**
     * pageIndex :
     * pageSize :
     * sn :
     */

    public Object pageIndex;
    public Object pageSize;
    public Object sn;

    @Override
    public String myAddr() {
        return GetData.GetMobilePushmsg;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetPushListBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetPushListBean>>() {
        };
    }
}
