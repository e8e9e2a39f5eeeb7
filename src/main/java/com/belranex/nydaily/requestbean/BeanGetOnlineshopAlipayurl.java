/*
 * Request for GetOnlineshopData.GetOnlineshopAlipayurl giving an order, a user and total_fee. The
 * reply is read as BaseBeanRsp of GetOnlineshopAlipayurl.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopAlipayurl;

public class BeanGetOnlineshopAlipayurl extends BaseBeanReq<GetOnlineshopAlipayurl> {
    /**
     * Here siteid is a primitive int, so it can never be null, unlike the Object siteid in other
     * shop requests.
     */
    public int siteid = 10004;
    public Object ordersid;
    public Object userid;
    public Object total_fee;


    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopAlipayurl;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopAlipayurl>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopAlipayurl>>() {
        };
    }

}
