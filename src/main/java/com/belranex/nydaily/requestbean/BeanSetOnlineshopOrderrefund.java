/*
 * Request bean for GetOnlineshopData.SetOnlineshopOrderrefund that names an orderid, a money
 * amount and an appremark; unlike most shop beans, its user field is uid, not userid.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetOnlineshopOrderrefund;

public class BeanSetOnlineshopOrderrefund extends BaseBeanReq<SetOnlineshopOrderrefund>{
    public Object appremark;
    /**
     * Typed Object, so the unit and format of the amount are not fixed here.
     */
    public Object money;
    public Object orderid;
    public Object uid;
    public Object siteid=10004;
    @Override
    public String myAddr() {
        return GetOnlineshopData.SetOnlineshopOrderrefund;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetOnlineshopOrderrefund>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetOnlineshopOrderrefund>>() {
        };
    }
}
