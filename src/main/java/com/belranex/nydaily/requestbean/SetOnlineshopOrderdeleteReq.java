/*
 * Request deleting a shop order by userid and orderid. The reply type is a BaseBeanRsp of
 * StateSuccessRsp, read through the TypeReference below.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

public class SetOnlineshopOrderdeleteReq  extends BaseBeanReq<StateSuccessRsp> {

    //删除商城订单
    /**
     * userid : 1              (用户id)
     * orderid :  1               (商品订单id)
     */

    public Object userid;
    public Object orderid;

    @Override
    public String myAddr() {
        // It uses the GetOnlineshopData constant, not GetData.SetOrderDelete, which belongs to the
        // separate SetOrderDeleteReq.
        return GetOnlineshopData.SetOnlineshopOrderdelete;
    }

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {};
    }
}
