/*
 * Groups the values for the GetOnlineshopOrderpay call (userid, orderid, paycode, description,
 * payfee and siteid) and links them to the BaseBeanRsp<GetOnlineshopOrderpay> reply type.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopOrderpay;

public class BeanGetOnlineshopOrderpay extends BaseBeanReq<GetOnlineshopOrderpay>{

    /**
     * userid :
     * orderid :
     * paycode :
     * description :
     * payfee :
     * siteid : 10004
     */

    public Object userid;
    public Object orderid;
    public Object paycode;
    public Object description;
    public Object payfee;
    public int siteid = 10004;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopOrderpay;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopOrderpay>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopOrderpay>>() {
        };
    }
}
