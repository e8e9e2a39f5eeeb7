/*
 * Holds userid, username, newsid, comment and headid for the GetData.SetDiscussList call. The
 * reply is parsed as BaseBeanRsp<SetDiscussListBean>, which BeanSetDiscussDel also uses.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetDiscussListBean;

public class BeanSetDiscussList extends BaseBeanReq<SetDiscussListBean>{

    /**
     * userid :
     * username :
     * newsid :
     * comment :
     * headid :
     */

    public Object userid;
    public Object username;
    public Object newsid;
    public Object comment;

    public Object headid;
    @Override
    public String myAddr() {
        return GetData.SetDiscussList;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetDiscussListBean>> myTypeReference() {
        // The anonymous subclass lets fastjson read the SetDiscussListBean argument despite
        // erasure.
        return new TypeReference<BaseBeanRsp<SetDiscussListBean>>() {
        };
    }
}
