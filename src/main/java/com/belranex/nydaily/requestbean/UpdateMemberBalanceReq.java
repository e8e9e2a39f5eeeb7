/*
 * Request withdrawing an amount from a member balance. It is addressed by
 * GetData.UpdateMemberBalance and parsed as a BaseBeanRsp of StateSuccessRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

public class UpdateMemberBalanceReq extends BaseBeanReq<StateSuccessRsp> {

    public Object userid;  //用户id
    /**
     * The field is typed Object, so the format of the amount is left to the caller.
     */
    public Object account;  //提现金额

    @Override
    public String myAddr() {
        return GetData.UpdateMemberBalance;
    }

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {
        };
    }


}
