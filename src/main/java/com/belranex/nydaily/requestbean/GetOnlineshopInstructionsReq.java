/*
 * Request for GetOnlineshopData.GetOnlineshopInstructions, with replies decoded as
 * BaseBeanRsp<GetOnlineshopInstructionsRsp>. Its address comes from the online-shop constants
 * class rather than GetData, and siteid starts preset to 10004.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopInstructionsRsp;

public class GetOnlineshopInstructionsReq extends BaseBeanReq<GetOnlineshopInstructionsRsp> {

    /**
     * siteid : 10004
     */

    public int siteid = 10004;
    /**
     * A primitive int, so an unset type is sent as 0, never null.
     */
    public int type;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopInstructions;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopInstructionsRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopInstructionsRsp>>() {};
    }

}
