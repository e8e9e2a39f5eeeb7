/*
 * Request bean whose myAddr returns GetOnlineshopData.SetOnlineshopMyaddresslist, the list
 * constant rather than one named after this class, with the reply parsed as BaseBeanRsp of
 * SetOnlineshopMyaddress.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetOnlineshopMyaddress;

public class BeanSetOnlineshopMyaddress extends BaseBeanReq<SetOnlineshopMyaddress> {
    public Object addressid;
    public Object userid;
    /**
     * Starts as the Integer 10004 unless the caller reassigns it.
     */
    public Object siteid=10004;

    @Override
    public String myAddr() {
        return  GetOnlineshopData.SetOnlineshopMyaddresslist;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetOnlineshopMyaddress>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetOnlineshopMyaddress>>() {
        };
    }
}
