/*
 * Request for a payment signature for an order. It has the same fields as TbPayuriReq but is
 * addressed by GetData.WxPayuri and parsed as a BaseBeanRsp of WxPayuriRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.WxPayuriRsp;

public class WxPayuriReq extends BaseBeanReq<WxPayuriRsp> {
    //生成签名

    /**
     * deviceinfo : ""      (设备号 省略)
     * ordersid :                (imrp202005081322556rnnu7)
     * total_fee :              (金额 0.01)
     * userid :                 (用户id 1)
     */

    public Object ordersid;
    /**
     * The amount keeps its snake_case name, matching total_fee in TbPayuriReq.
     */
    public Object total_fee;
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.WxPayuri;
    }

    @Override
    public TypeReference<BaseBeanRsp<WxPayuriRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<WxPayuriRsp>>() {};
    }
}
