/*
 * Request posting a comment on a source entry, holding the user id and name, the comment text and
 * the source id. It is addressed by GetData.SetSourceReply.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetsSourceReplyRsp;

//发表评论
public class SetsSourceReplyRep extends BaseBeanReq<SetsSourceReplyRsp> {
    public Object userid;
    public Object username;
    public Object comment;
    public Object sourceid;


    @Override
    public String myAddr() {
        return GetData.SetSourceReply;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetsSourceReplyRsp>> myTypeReference() {
        // The reply type is a BaseBeanRsp of SetsSourceReplyRsp, matching the class's type
        // parameter.
        return new TypeReference<BaseBeanRsp<SetsSourceReplyRsp>>() {
        };
    }
}
