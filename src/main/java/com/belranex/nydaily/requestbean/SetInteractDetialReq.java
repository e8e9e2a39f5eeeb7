/*
 * Request keyed by a sourceid and a userid that calls the method named by
 * GetData.SetInteractDetial and expects a BaseBeanRsp<StateSuccessRsp>. Both fields are Object, so
 * a value of any type can be assigned.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

/*"sourceid": "点赞，评论，浏览id",
        "userid": "用户id"*/
public class SetInteractDetialReq extends BaseBeanReq<StateSuccessRsp> {
    public Object sourceid;//":"点赞，评论，浏览id
    public Object userid;//":"用户id
    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetInteractDetial;
    }
}
