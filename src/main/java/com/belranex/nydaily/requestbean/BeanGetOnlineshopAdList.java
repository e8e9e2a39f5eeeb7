/*
 * Request for GetOnlineshopData.GetAdList by adtype and userid, with siteid preset. The reply is
 * read as BaseBeanRsp of GetOnlineShopAdList.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineShopAdList;

public class BeanGetOnlineshopAdList extends BaseBeanReq<GetOnlineShopAdList> {
    /**
     * The field is held as an Object, so the default is a boxed Integer.
     */
    public Object siteid = 10004;
    public Object adtype;
    public Object userid;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetAdList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineShopAdList>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineShopAdList>>() {
        };
    }

}
