/*
 * Request for GetOnlineshopData.GetOnlineshopMyaddresslist by userid and isdefault. The reply is
 * read as BaseBeanRsp of GetOnlineshopMyaddresslist.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopMyaddresslist;

public class BeanGetOnlineshopMyaddresslist extends BaseBeanReq<GetOnlineshopMyaddresslist> {
    /**
     * This is an Object field, so unlike the int siteid in BeanGetOnlineshopCoupon it can be set
     * to null or to a string.
     */
    public Object siteid = 10004;
    public Object userid;
    public Object isdefault;


    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopMyaddresslist;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopMyaddresslist>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopMyaddresslist>>() {
        };
    }

}
