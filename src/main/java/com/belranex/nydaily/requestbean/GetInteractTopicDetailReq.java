/*
 * Request bean that asks the GetInteractTopicDetail address for one topic, identified by id, and
 * parses the reply as BaseBeanRsp of GetInteractTopicDetailRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractTopicDetailRsp;

public class GetInteractTopicDetailReq extends BaseBeanReq<GetInteractTopicDetailRsp> {
    public Object id;

    @Override
    public String myAddr() {
        return GetData.GetInteractTopicDetail;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetInteractTopicDetailRsp>> myTypeReference() {
        // A new instance is built on each call; the anonymous subclass is what preserves the
        // generic type.
        return new TypeReference<BaseBeanRsp<GetInteractTopicDetailRsp>>() {
        };
    }
}
