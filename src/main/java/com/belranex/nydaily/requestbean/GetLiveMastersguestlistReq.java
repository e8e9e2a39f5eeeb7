/*
 * Request bean for the GetLiveMastersguestlist address, sending liveid, mgrole and paging, parsed
 * as BaseBeanRsp of GetLiveMastersguestlistRsq.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetLiveMastersguestlistRsq;

public class GetLiveMastersguestlistReq extends BaseBeanReq<GetLiveMastersguestlistRsq>{

    public Object liveid;
    public Object mgrole;
    /**
     * Spelled pageindex here, not pageIndex as in several other request beans; keep each class's
     * spelling when copying code between them.
     */
    public Object pageindex;
    public Object pagesize;

    @Override
    public String myAddr() {
        return GetData.GetLiveMastersguestlist;
    }



    @Override
    public TypeReference<BaseBeanRsp<GetLiveMastersguestlistRsq>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetLiveMastersguestlistRsq>>() {
        };
    }
}
