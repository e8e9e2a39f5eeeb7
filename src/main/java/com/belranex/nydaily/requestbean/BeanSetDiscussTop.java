/*
 * Holds userid, flag and commendid for the GetData.SetDiscussTop call, parsing the reply as
 * BaseBeanRsp<SetDiscussTopBean>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetDiscussTopBean;

public class BeanSetDiscussTop extends BaseBeanReq<SetDiscussTopBean>{

    /**
     * userid :
     * flag :
     * commendid :
     */

    public Object userid;
    /**
     * Typed as Object, so the flag value may be given as a number, string or boolean; it starts
     * null.
     */
    public Object flag;
    public Object commendid;
    @Override
    public String myAddr() {
        return GetData.SetDiscussTop;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetDiscussTopBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetDiscussTopBean>>() {
        };
    }
}
