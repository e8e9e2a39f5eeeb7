/*
 * Request bean for GetData.SetRewardPay holding billid, pbid, payment, paymoney and description
 * for a userid; myTypeReference makes the reply parse as BaseBeanRsp of SetRewardPay.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetRewardPay;

public class BeanSetRewardPay extends BaseBeanReq<SetRewardPay>{
    public Object billid;
    public Object description;
    public Object payment;
    public Object paymoney;
    public Object pbid;
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.SetRewardPay;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetRewardPay>> myTypeReference() {
        // The anonymous subclass keeps the generic argument available to fastjson at runtime.
        return new TypeReference<BaseBeanRsp<SetRewardPay>>(){};
    }
}
