/*
 * Request liking or unliking a source entry. It is addressed by GetData.SetSourceSharePraise and
 * parsed as a BaseBeanRsp of StateSuccessRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

//商源点赞、溯源点赞
public class SetSourceSharepraiseReq extends BaseBeanReq<StateSuccessRsp> {
    public Object clueid;//商源id
    public Object userid;//用户id
    public Object username;
    /**
     * operationtype picks which kind of entry clueid refers to, and sharetype picks like or
     * cancel, so this one class covers all four like features.
     */
    public Object operationtype;//1.商品溯源 2.源动力点赞  3.源溯点赞   4.智慧助农点赞
    public Object sharetype;//1.点赞 2.取消
    public Object address;//地址


    @Override
    public String myAddr() {
        return GetData.SetSourceSharePraise;
    }

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>() {
        };
    }
}
