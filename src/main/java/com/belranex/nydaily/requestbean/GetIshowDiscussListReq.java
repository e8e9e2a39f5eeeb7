/*
 * Comment-list request sent to the GetInteractCommentlistv1 address, with replies parsed as
 * BaseBeanRsp of GetDiscussListRsp1.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDiscussListRsp1;

public class GetIshowDiscussListReq extends BaseBeanReq<GetDiscussListRsp1> {
    public Object sourceid;//资源ID
    public Object headid;//主评论ID（查二级评论时用）
    public Object commentid;//上一页最后一条的评论ID（用于查询下一页）
    public Object pageIndex;
    public Object pageSize;

    @Override
    public String myAddr() {
        // The address constant does not follow the class name, so look it up in GetData by this
        // constant name.
        return GetData.GetInteractCommentlistv1;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetDiscussListRsp1>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetDiscussListRsp1>>() {
        };
    }
}
