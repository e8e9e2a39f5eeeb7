/*
 * Request for GetData.GetInteractDetails by sourceid and userid, with picwidth and picheight. The
 * reply is read as BaseBeanRsp of GetInteractDetails.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractDetails;

public class BeanGetInteractDetails extends BaseBeanReq<GetInteractDetails> {
    public Object sourceid;
    public Object userid;
    public Object picwidth;
    public Object picheight;


    @Override
    public String myAddr() {
        return GetData.GetInteractDetails;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetInteractDetails>> myTypeReference() {
        // The braces make an anonymous subclass, so the nested generic type is kept for parsing.
        return new TypeReference<BaseBeanRsp<GetInteractDetails>>() {
        };
    }

}
