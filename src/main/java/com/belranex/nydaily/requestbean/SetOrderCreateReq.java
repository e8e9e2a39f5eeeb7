package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOrderCreatRsp;

//提交订单
public class SetOrderCreateReq extends BaseBeanReq<GetOrderCreatRsp> {

    /**
     * userid : 3641                 (用户id)
     * receivename :                 (收货人)
     * usermobile :                  (收货人手机)
     * receiveaddress :              (收货地址)
     * paycode : 2                        (支付方式 1在线支付 2卡券支付)
     * ordertype : 传1                       (订单类型 传1)
     * merchantid : 19909                   (商家id 必填)
     * products : [{"productid":9435,"skuid":88538,"quetity":1},{"productid":9436,"skuid":88739,"quetity":2}] (商品)
     * remark : 无                        (备注)
     * deliverycode : 2                       (配送方式 1商家自提 2快递)
     * configneeid : 19909                   (自提点id)
     */

    public Object userid;
    public Object receivename;
    public Object usermobile;
    public Object receiveaddress;
    public Object paycode;
    /**
     * Per the comment above, ordertype is always sent as 1.
     */
    public Object ordertype;
    public Object merchantid;
    /**
     * Takes entries shaped like the nested product class. The example holds two items with
     * quantities 1 and 2.
     */
    public Object products;
    public Object remark;
    public Object deliverycode;
    public Object configneeid;

    @Override
    public String myAddr() {
        return GetData.SetOrderCreate;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOrderCreatRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOrderCreatRsp>>() {

        };
    }

    public static class product {

        public Object productid;
        public Object skuid;
        /**
         * quetity is spelled as in the products example above. Keep it matching.
         */
        public Object quetity;

    }


}
