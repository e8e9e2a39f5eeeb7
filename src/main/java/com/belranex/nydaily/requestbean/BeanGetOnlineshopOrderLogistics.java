/*
 * Holds the order id and siteid for the GetOnlineshopOrderLogistics call, with myTypeReference
 * naming BaseBeanRsp<GetOnlineshopOrderLogistics> as the reply type.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopOrderLogistics;

public class BeanGetOnlineshopOrderLogistics extends BaseBeanReq<GetOnlineshopOrderLogistics> {


    /**
     * ordersid :
     * siteid : 10004
     */

    public Object ordersid;
    public int siteid = 10004;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopOrderLogistics;
    }


    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopOrderLogistics>> myTypeReference() {
        // The empty braces make an anonymous subclass, so fastjson can read the full generic type
        // despite erasure.
        return new TypeReference<BaseBeanRsp<GetOnlineshopOrderLogistics>>() {
        };
    }

}
