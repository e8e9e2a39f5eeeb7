/*
 * Request bean for GetOnlineshopData.SetOnlineshopMyIDCardCheck carrying IdCard, realname and
 * userid, with the reply parsed as BaseBeanRsp of SetOnlineshopMyIDCardCheck.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetOnlineshopMyIDCardCheck;

public class BeanSetOnlineshopMyIDCardCheck extends BaseBeanReq<SetOnlineshopMyIDCardCheck> {
    public Object IdCard;
    public Object realname;
    public Object userid;
    /**
     * Declared int, unlike the Object siteid of the other shop beans, so it always holds an
     * integer, 10004 unless reassigned, and can never be null.
     */
    public int siteid = 10004;

    @Override
    public String myAddr() {
        return GetOnlineshopData.SetOnlineshopMyIDCardCheck;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetOnlineshopMyIDCardCheck>> myTypeReference() {
        return new TypeReference<BaseBeanRsp< SetOnlineshopMyIDCardCheck>>() {
        };
    }
}
