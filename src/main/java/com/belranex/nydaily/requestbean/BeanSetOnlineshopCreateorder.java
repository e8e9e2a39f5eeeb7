/*
 * Request bean for GetOnlineshopData.SetOnlineshopCreateorder that gathers address, payment, buyer
 * and product fields for one order, with the reply parsed as BaseBeanRsp of
 * SetOnlineshopCreateorder.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetOnlineshopCreateorder;

public class BeanSetOnlineshopCreateorder extends BaseBeanReq<SetOnlineshopCreateorder>{
    public Object addressid;
    public Object glodtype;
    public Object myrpid;
    public Object notes;
    public Object ordertype;
    public Object products;
    public Object ucid;
    public Object useglod;
    public Object receiveidnumber;
    public Object usermobile;
    public Object realname;
    /**
     * Defaults to the Integer 10004, like the other shop beans.
     */
    public Object siteid=10004;
    public Object userid;

    @Override
    public String myAddr() {
        return GetOnlineshopData.SetOnlineshopCreateorder;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetOnlineshopCreateorder>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetOnlineshopCreateorder>>() {
        };
    }
    /**
     * Static nested class, so instances need no enclosing order bean; each one holds one item's
     * productid, quetity and skuid, all Object and null until set.
     */
    public static class product{
        public Object productid;
        public Object quetity;
        public Object skuid;

    }
}
