/*
 * Request for the live flowers call that carries just liveid and userid. myTypeReference types the
 * reply as BaseBeanRsp<StateSuccessRsp>, and the method name is taken from GetData.SetLiveFlowers.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

public class SetLiveFlowersReq  extends BaseBeanReq<StateSuccessRsp> {
    public Object liveid;
    public Object userid;

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetLiveFlowers;
    }
}
