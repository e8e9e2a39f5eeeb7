/*
 * Request bean for GetData.SetSourceSharePraise naming a clue, a user, an address, an
 * operationtype and a sharetype; one endpoint and one reply type, SetSharePraiseBean, serve
 * whatever operation the caller sets.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetSharePraiseBean;

public class BeanSetSourceSharePraise extends BaseBeanReq<SetSharePraiseBean>{
    public Object address;
    public Object clueid;
    /**
     * Typed Object, so the allowed operation values are not checked here.
     */
    public Object operationtype;
    public Object sharetype;
    public Object userid;
    public Object username;

    @Override
    public String myAddr() {
        return GetData.SetSourceSharePraise;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetSharePraiseBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetSharePraiseBean>>() {
        };
    }
}
