/*
 * Describes an online-shop order-detail request: ordersid, userid and siteid hold its values,
 * myAddr names the GetOnlineshopMyorderdetail address, and myTypeReference gives the type the
 * reply is parsed into.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopMyorderdetail;

public class BeanGetOnlineshopMyorderdetail extends BaseBeanReq<GetOnlineshopMyorderdetail>{
    /**
     * ordersid :
     * siteid : 10004
     */

    public Object ordersid;
    public Object userid;
    /**
     * Preset to 10004; a caller that never assigns it keeps that value.
     */
    public int siteid = 10004;
    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopMyorderdetail;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopMyorderdetail>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopMyorderdetail>>() {};
    }
}
