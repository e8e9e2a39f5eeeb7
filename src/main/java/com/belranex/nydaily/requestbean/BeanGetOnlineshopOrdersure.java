/*
 * Carries userid, products, addressid and siteid for the GetOnlineshopOrdersure call and names
 * BaseBeanRsp<GetOnlineshopOrdersure> as the type its reply is parsed into.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopOrdersure;

public class BeanGetOnlineshopOrdersure extends BaseBeanReq<GetOnlineshopOrdersure>{


    /**
     * userid :
     * products :
     * addressid :
     * siteid : 10004
     */

    public Object userid;
    public Object products;
    public Object addressid;
    /**
     * Declared as Object, so the 10004 literal is boxed to an Integer and callers may assign a
     * value of another type.
     */
    public Object siteid = 10004;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopOrdersure;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopOrdersure>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopOrdersure>>() {
        };
    }
}
