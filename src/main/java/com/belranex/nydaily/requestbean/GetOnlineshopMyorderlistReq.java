/*
 * Paged request for GetOnlineshopData.GetOnlineshopMyorderlist, decoded as
 * BaseBeanRsp<GetOnlineshopMyorderlist>. Here siteid is an Object holding a boxed Integer 10004,
 * so it can be replaced by a value of any type.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopMyorderlist;

public class GetOnlineshopMyorderlistReq extends BaseBeanReq<GetOnlineshopMyorderlist> {

    /**
     * siteid : 10004
     */

    public Object siteid = 10004;
    public Object userid;
    public Object orderstate;
    public Object ordertype;
    /**
     * Paging names use camel case here (pageSize, pageIndex), unlike pageindex and pagesize in the
     * coupon, collection and red-packet requests.
     */
    public Object pageSize;
    public Object pageIndex;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopMyorderlist;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopMyorderlist>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopMyorderlist>>() {};
    }

}
