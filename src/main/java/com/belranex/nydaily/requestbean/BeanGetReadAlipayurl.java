/*
 * Holds userid, total_fee, source, ordersid and poetryid for the GetData.GetReadAlipayurl call.
 * Its reply reuses the online-shop GetOnlineshopAlipayurl type, the same one
 * BeanGetReporterAlipayurl uses.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopAlipayurl;

public class BeanGetReadAlipayurl extends BaseBeanReq<GetOnlineshopAlipayurl>{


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
    /**
     * Unlike the shop payment beans, this class declares no siteid field.
     */
    public Object poetryid;

    @Override
    public String myAddr() {
        return GetData.GetReadAlipayurl;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopAlipayurl>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopAlipayurl>>() {
        };
    }
}
