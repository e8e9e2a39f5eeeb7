/*
 * Request bean for the GetLiveSpeak address, with pageSize, liveid, orderby, lastspeaktime and
 * type values, parsed as BaseBeanRsp of GetLiveSpeakRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetLiveSpeakRsp;

public class GetLiveSpeakReq extends BaseBeanReq<GetLiveSpeakRsp>{
    public Object pageSize;
    public Object liveid;
    public Object orderby;
    /**
     * No page-number field is declared, only pageSize alongside lastspeaktime.
     */
    public Object lastspeaktime;
    public Object type;


    @Override
    public String myAddr() {
        return GetData.GetLiveSpeak;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetLiveSpeakRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetLiveSpeakRsp>>() {
        };
    }
}
