/*
 * Request for GetData.GetDeliveryWay with no parameters, which tells fastjson to read the reply as
 * BaseBeanRsp of GetDeliveryWayBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDeliveryWayBean;

public class BeanGetDeliveryWay extends BaseBeanReq<GetDeliveryWayBean> {
    @Override
    public String myAddr() {
        return GetData.GetDeliveryWay;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetDeliveryWayBean>> myTypeReference() {
        // TypeReference needs this anonymous subclass to capture the type argument, because
        // generics are otherwise erased at runtime.
        return new TypeReference<BaseBeanRsp<GetDeliveryWayBean>>() {
        };
    }
}
