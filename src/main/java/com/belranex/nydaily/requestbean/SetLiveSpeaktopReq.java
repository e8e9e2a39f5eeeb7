/*
 * Request that pins a speech in a live broadcast, given liveid and speakid. It has no user field,
 * expects BaseBeanRsp<StateSuccessRsp>, and myAddr returns the constant GetData.SetLiveSspeaktop.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

//直播发言置顶	liveid,speakid
public class SetLiveSpeaktopReq extends BaseBeanReq<StateSuccessRsp> {
    public Object liveid;
    public Object speakid;//发言的ID

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetLiveSspeaktop;
    }
}
