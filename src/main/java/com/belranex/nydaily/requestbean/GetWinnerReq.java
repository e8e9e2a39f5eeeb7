/*
 * Request for GetData.GetDrawWinner, decoded as BaseBeanRsp<GetWinnerRsp>. It has a single input,
 * DrawId.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetWinnerRsp;

public class GetWinnerReq extends BaseBeanReq<GetWinnerRsp> {

    /**
     * Capitalised, unlike the other request fields, and null until a caller sets it.
     */
    public Object DrawId;

    @Override
    public String myAddr() {
        return GetData.GetDrawWinner;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetWinnerRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetWinnerRsp>>() {};
    }

}
