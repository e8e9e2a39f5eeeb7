/*
 * Holds userid, total_fee, source, ordersid and poetryid for the GetData.GetReadWxpayurl call. Its
 * reply is parsed with the online-shop GetOnlineshopWxpayurl type shared with
 * BeanGetOnlineshopWXpayurl.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopWxpayurl;

public class BeanGetReadWxPayurl extends BaseBeanReq<GetOnlineshopWxpayurl>{

    /**
     * userid :
     * total_fee :
     * source :
     * ordersid :
     * poetryid :
     */

    public Object userid;
    public Object total_fee;
    public Object source;
    public Object ordersid;
    public Object poetryid;

    @Override
    public String myAddr() {
        return GetData.GetReadWxpayurl;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>> myTypeReference() {
        // The anonymous subclass lets fastjson read BaseBeanRsp<GetOnlineshopWxpayurl> in full
        // despite erasure.
        return new TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>>() {
        };
    }
}
