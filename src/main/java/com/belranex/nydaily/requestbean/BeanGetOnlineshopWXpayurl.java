/*
 * Holds userid, total_fee, source, ordersid and siteid for the GetOnlineshopWxpayurl call, whose
 * reply is parsed as BaseBeanRsp<GetOnlineshopWxpayurl>. BeanGetReadWxPayurl and
 * BeanGetReporterWXpayurl reuse the same reply type.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopWxpayurl;

public class BeanGetOnlineshopWXpayurl extends BaseBeanReq<GetOnlineshopWxpayurl>{

    /**
     * userid :
     * total_fee :
     * source :
     * siteid : 10004
     * ordersid :
     */

    public Object userid;
    public Object total_fee;
    public Object source;
    public Object ordersid;
    /**
     * Preset to 10004, unlike the Object fields, which start null.
     */
    public int siteid =10004;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopWxpayurl;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>>() {
        };
    }

}
