/*
 * Request bean sent to the getMerchantTuanList address, with merchant, column, goods and
 * picture-size fields, parsed as BaseBeanRsp of GetMerchanttuanListRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMerchanttuanListRsp;

public class GetMerchanttuanListReq extends BaseBeanReq<GetMerchanttuanListRsp>{
    public Object merchantid;
    /**
     * Autoboxed to Integer -1, so place holds a value even if the caller never sets it.
     */
    public Object place=-1;
    public Object coulmntype;
    /**
     * Both picture sizes start as Integer 0 rather than null.
     */
    public Object picwidth=0;
    public Object picheight=0;
    public Object topnum;
    public Object goodsid;


    @Override
    public String myAddr() {
        return GetData.getMerchantTuanList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetMerchanttuanListRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMerchanttuanListRsp>>() {
        };
    }
}
