/*
 * Request for the live master speech call. Besides liveid, userid, headid and content, it carries
 * media fields: audio with audiolength, images, and video with videoimg, plus a type value. The
 * reply is BaseBeanRsp<StateSuccessRsp>, and GetData.SetLiveMasterspeak names the call.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

public class SetLiveMasterspeakReq extends BaseBeanReq<StateSuccessRsp> {
    public Object liveid;
    public Object userid;
    public Object headid;
    public Object content;
    public Object type;
    public Object audio;
    public Object images;
    public Object video;
    public Object videoimg;
    public Object audiolength;

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetLiveMasterspeak;
    }
}
