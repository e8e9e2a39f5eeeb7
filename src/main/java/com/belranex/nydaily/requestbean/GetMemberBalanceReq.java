/*
 * Request bean for a member's balance at the address GetData.GetMerberBalance, sending only userid
 * and parsing the reply as BaseBeanRsp of GetMemberBalanceRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberBalanceRsp;

public class GetMemberBalanceReq extends BaseBeanReq<GetMemberBalanceRsp> {
    public Object userid;

    @Override
    public String myAddr() {
        // The constant is spelled GetMerberBalance in GetData.
        return GetData.GetMerberBalance;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetMemberBalanceRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMemberBalanceRsp>>() {
        };
    }
}
