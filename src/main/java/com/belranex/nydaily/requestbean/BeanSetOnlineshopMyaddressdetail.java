/*
 * Request bean that carries one full address record to
 * GetOnlineshopData.SetOnlineshopMyaddressdetail: the province, city and county names and ids, the
 * receiver, the phone and a default flag. The reply is parsed as SetOnlineshopMyaddressdetail.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetOnlineshopMyaddressdetail;

public class BeanSetOnlineshopMyaddressdetail extends BaseBeanReq<SetOnlineshopMyaddressdetail>{

    public Object address;
    public Object addressid;
    public Object city;
    public Object cityid;
    public Object county;
    public Object countyid;
    /**
     * Typed Object, so the caller decides the form of the default flag, whether number, boolean or
     * text.
     */
    public Object isdefault;
    public Object mobilephone;
    public Object province;
    public Object provinceid;
    public Object receivename;
    /**
     * Same Integer 10004 default as the other shop beans.
     */
    public Object siteid=10004;
    public Object userid;
    @Override
    public String myAddr() {
        return GetOnlineshopData.SetOnlineshopMyaddressdetail;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetOnlineshopMyaddressdetail>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetOnlineshopMyaddressdetail>>() {
        };
    }

}
