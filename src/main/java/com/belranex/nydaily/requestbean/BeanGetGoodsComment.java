/*
 * Paged request for GetOnlineshopData.GetGoodsComment by goodsid, siteid and isimg. The reply is
 * read as BaseBeanRsp of GetGoodsComments.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetGoodsComments;

public class BeanGetGoodsComment extends BaseBeanReq<GetGoodsComments> {
    public Object goodsid;
    /**
     * These paging fields are named in lower case as pageindex and pagesize, while several GetData
     * requests here use pageIndex and pageSize.
     */
    public Object pageindex;
    public Object pagesize;
    public Object siteid;
    public Object isimg;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetGoodsComment;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetGoodsComments>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetGoodsComments>>() {
        };
    }
}
