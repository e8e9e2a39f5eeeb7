/*
 * Request bean for the GetInteractList address, with untyped public fields for paging, filters and
 * picture size; myAddr names the address and myTypeReference gives fastjson the full response
 * type.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractListRsp;

public class GetInteractListReq extends BaseBeanReq<GetInteractListRsp> {
    public Object pageIndex;
    public Object pageSize;
    public Object sourceid;
    public Object sourcetype;
    public Object userid;
    public Object searchkey;
    public Object ownerid;
    public Object topicid;
    public Object picheight;
    public Object picwidth;

    @Override
    public String myAddr() {
        return GetData.GetInteractList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetInteractListRsp>> myTypeReference() {
        // The empty anonymous subclass lets fastjson keep the generic argument that type erasure
        // would otherwise drop.
        return new TypeReference<BaseBeanRsp<GetInteractListRsp>>() {
        };
    }
}
