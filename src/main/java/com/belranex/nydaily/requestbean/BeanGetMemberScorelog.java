/*
 * Paged request for GetData.GetMemberScorelog by userid and type. The reply is read as BaseBeanRsp
 * of GetMemberScorelogBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberScorelogBean;

public class BeanGetMemberScorelog extends BaseBeanReq<GetMemberScorelogBean> {
    public Object userid;
    public Object type;
    /**
     * Unlike BeanGetMemberNotify, the paging fields here are named in lower case as pageindex and
     * pagesize.
     */
    public Object pageindex;
    public Object pagesize;

    @Override
    public String myAddr() {
        return GetData.GetMemberScorelog;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetMemberScorelogBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMemberScorelogBean>>() {
        };
    }

}
