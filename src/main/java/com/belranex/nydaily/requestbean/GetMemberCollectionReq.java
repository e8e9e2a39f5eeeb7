/*
 * Request bean for a member's collection list at the GetMembercollection address, with userid,
 * lowercase paging, collectiontype and sourceid, parsed as BaseBeanRsp of GetMemberCollectionRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberCollectionRsp;

public class GetMemberCollectionReq extends BaseBeanReq<GetMemberCollectionRsp>{
    public Object userid;
    public Object pageindex;
    public Object pagesize;
    public Object collectiontype;
    /**
     * Left null unless set; no field in this class has a default.
     */
    public  Object sourceid;


    @Override
    public String myAddr() {
        return GetData.GetMembercollection;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetMemberCollectionRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMemberCollectionRsp>>() {
        };
    }
}
