/*
 * Request that deletes a live speech given by liveid and speakid, and also passes userid and
 * usertype. The reply is BaseBeanRsp<StateSuccessRsp>, and GetData.SetLiveDelspeak gives the
 * method name.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

//删除直播发言	liveid,speakid,userid,usertype
public class SetLiveDelspeakReq extends BaseBeanReq<StateSuccessRsp>{
    private static final long serialVersionUID = 1L;

    public Object liveid;
    public Object speakid;
    public Object userid;
    public Object usertype;

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetLiveDelspeak;
    }
}
