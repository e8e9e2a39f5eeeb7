/*
 * Request bean for one merchant's details at the GetMerchantDetial address, sending userid and
 * merchantid, parsed as BaseBeanRsp of GetMerchantDetialRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMerchantDetialRsp;

public class GetMerchatDetialReq extends BaseBeanReq<GetMerchantDetialRsp>{
    public Object userid;
    public Object merchantid;
    /**
     * Picture sizes default to Integer 0 instead of null when the caller leaves them unset.
     */
    public Object picwidth=0;
    public Object picheight=0;


    @Override
    public String myAddr() {
        return GetData.GetMerchantDetial;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetMerchantDetialRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMerchantDetialRsp>>() {
        };
    }
}
