/*
 * Holds sourceid and paging values for the GetData.GetSourceReply call, parsing the reply as
 * BaseBeanRsp<GetSourceReply>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetSourceReply;

public class BeanGetSourceReply extends BaseBeanReq<GetSourceReply>{

    /**
     * sourceid :
     * pageIndex :
     * pageSize :
     */

    public Object sourceid;
    /**
     * The Object type lets a caller assign page index and size as numbers or strings; both start
     * null.
     */
    public Object pageIndex;
    public Object pageSize;

    @Override
    public String myAddr() {
        return GetData.GetSourceReply;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetSourceReply>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetSourceReply>>() {
        };
    }
}
