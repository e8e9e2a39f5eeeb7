/*
 * Request marking a shop order as received. It carries userid and orderid, points at
 * GetOnlineshopData.SetOnlineshopConfirmorder, and expects a BaseBeanRsp of StateSuccessRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

public class SetOnlineshopConfirmorderReq  extends BaseBeanReq<StateSuccessRsp> {

    //标记成已签收
    /**
     * userid : 1              (用户id)
     * orderid : 1               (商品订单id)
     */

    public Object userid;
    /**
     * Both ids are typed Object, so callers may assign numbers or strings.
     */
    public Object orderid;

    @Override
    public String myAddr() {
        return GetOnlineshopData.SetOnlineshopConfirmorder;
    }

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {};
    }
}
