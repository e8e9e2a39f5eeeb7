/*
 * Request for a payment signature for a shop order. It is addressed by GetData.TbPayuri and parsed
 * as a BaseBeanRsp of TbPayuriRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.TbPayuriRsp;

public class TbPayuriReq extends BaseBeanReq<TbPayuriRsp> {
    //生成签名

    /**
     * ordersid :                   (商城订单id)
     * userid :                    (用户id)
     */

    public Object ordersid;
    public Object userid;
    /**
     * This amount field keeps its snake_case name, like the same field in WxPayuriReq, and stays
     * null unless the caller sets it.
     */
    public Object total_fee;

    @Override
    public String myAddr() {
        return GetData.TbPayuri;
    }

    @Override
    public TypeReference<BaseBeanRsp<TbPayuriRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<TbPayuriRsp>>() {};
    }
}
