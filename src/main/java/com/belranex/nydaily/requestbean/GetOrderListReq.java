/*
 * Request for GetData.GetOrderList with replies decoded as BaseBeanRsp<GetOrderListRsp>. All
 * eleven fields are Object and start null, so any filter or paging value left unassigned stays
 * null.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOrderListRsp;

public class GetOrderListReq extends BaseBeanReq<GetOrderListRsp> {

    public Object userid;
    public Object merchantid;
    public Object orderstate;
    public Object ordertype;
    public Object begintime;
    public Object endtime;
    public Object picwidth;
    public Object picheight;
    /**
     * This request uses camel-case paging names (pageSize, pageIndex).
     */
    public Object pageSize;
    public Object pageIndex;
    public Object orderid;

    @Override
    public String myAddr() {
        return GetData.GetOrderList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOrderListRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOrderListRsp>>() {};
    }

}
