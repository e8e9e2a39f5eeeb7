/*
 * Request for a text-only live speech: liveid, userid, headid and content, with no media fields.
 * The reply parses as BaseBeanRsp<StateSuccessRsp>, and the call name is GetData.SetLiveSpeak.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

public class SetLiveSpeakReq extends BaseBeanReq<StateSuccessRsp> {
    public Object liveid;/*直播ID*/
    public Object userid;
    public Object headid;
    public Object content;/*发言的内容*/

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetLiveSpeak;
    }
}
