/*
 * Request bean for the GetMerchantreplyList address, naming a merchant and a goods item and paging
 * with lowercase pageindex and pagesize; replies parse as BaseBeanRsp of GetMerchantreplyListRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMerchantreplyListRsp;

public class GetMerchantreplyListReq extends BaseBeanReq<GetMerchantreplyListRsp> {


    public Object merchantid;
    /**
     * Both ids start as null; nothing in this class requires either to be set.
     */
    public Object goodsid;
    public Object pageindex;
    public Object pagesize;


    @Override
    public String myAddr() {
        return GetData.GetMerchantreplyList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetMerchantreplyListRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMerchantreplyListRsp>>() {
        };
    }
}
