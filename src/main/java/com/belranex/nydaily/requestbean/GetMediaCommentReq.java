/*
 * Request bean for comments on one item at the GetMediaComment address, paged by pageIndex and
 * pageSize, with replies parsed as BaseBeanRsp of GetDiscussList1Rsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDiscussList1Rsp;

public class GetMediaCommentReq  extends BaseBeanReq<GetDiscussList1Rsp> {
    public Object infoid;//资源ID
    public Object infotype;//评论类型：  1=> 传统媒体 2=>集团
    public Object pageIndex;
    public Object pageSize;

    @Override
    public String myAddr() {
        return GetData.GetMediaComment;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetDiscussList1Rsp>> myTypeReference() {
        // The type is GetDiscussList1Rsp, not the GetDiscussListRsp1 used by
        // GetIshowDiscussListReq.
        return new TypeReference<BaseBeanRsp<GetDiscussList1Rsp>>() {
        };
    }
}
