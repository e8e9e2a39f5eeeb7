/*
 * Request that deletes one interaction comment, identified by commentid and sent with userid. The
 * reply is parsed as BaseBeanRsp<StateSuccessRsp>, and the call name comes from
 * GetData.SetInteractCommentdelete.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

/*"commentid": "评论id",
        "userid": "用户id"*/
public class SetInteractCommentdeleteReq extends BaseBeanReq<StateSuccessRsp> {
    public Object commentid;//":"评论id,
    public Object userid;//":"用户id
    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetInteractCommentdelete;
    }
}
