/*
 * Request for the large image ad read-add call: it sends only userid, expects a StateSuccessRsp
 * inside BaseBeanRsp, and takes its method name from the GetData.SetAdreadAdd constant.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

/**
 * 大张图片广告
 */

public class SetAdreadAddReq extends BaseBeanReq<StateSuccessRsp> {
    public Object userid;//用户id

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetAdreadAdd;
    }
}
