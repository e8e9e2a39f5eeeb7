/*
 * Request bean for the shop endpoint GetOnlineshopData.SetOnlineshopCoupon, carrying a couponid
 * and a userid, with the reply parsed as BaseBeanRsp of SetOnlineshopCoupon.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetOnlineshopCoupon;

public class BeanSetOnlineCoupon extends BaseBeanReq<SetOnlineshopCoupon>{
    public Object couponid;
    public Object userid;
    /**
     * Preset to the Integer 10004, so a caller that leaves it alone sends that value; being
     * Object, it can be replaced with a value of any type.
     */
    public Object siteid=10004;

    @Override
    public String myAddr() {
        return GetOnlineshopData.SetOnlineshopCoupon;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetOnlineshopCoupon>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetOnlineshopCoupon>>() {
        };
    }
}
