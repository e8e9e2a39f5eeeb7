/*
 * Request for liking a news item. It holds the user and item ids, names the GetData.SetNewsSupport
 * address, and supplies the fastjson type used to parse a BaseBeanRsp wrapping SetNewsSupportRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetNewsSupportRsp;

public class SetNewsSupportReq extends BaseBeanReq<SetNewsSupportRsp> {

    //咨询点赞
    /**
     * userid : 1              (用户id)
     * newsid : 197           (资讯id)
     */

    public Object userid;
    public Object newsid;

    @Override
    public String myAddr() {
        return GetData.SetNewsSupport;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetNewsSupportRsp>> myTypeReference() {
        // The empty anonymous subclass keeps the nested generic argument available to fastjson at
        // runtime.
        return new TypeReference<BaseBeanRsp<SetNewsSupportRsp>>() {};
    }
}
