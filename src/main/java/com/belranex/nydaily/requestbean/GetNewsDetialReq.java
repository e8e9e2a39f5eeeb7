/*
 * Request bean for one news item's detail, keyed by newsid and userid, sent to the address
 * GetData.GetNewssDetial and parsed as BaseBeanRsp of GetNewsDetialRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetNewsDetialRsp;

public class GetNewsDetialReq extends BaseBeanReq<GetNewsDetialRsp>{
    public Object newsid;
    public Object userid;


    @Override
    public String myAddr() {
        // The constant is spelled GetNewssDetial.
        return GetData.GetNewssDetial;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetNewsDetialRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetNewsDetialRsp>>() {
        };
    }
}
