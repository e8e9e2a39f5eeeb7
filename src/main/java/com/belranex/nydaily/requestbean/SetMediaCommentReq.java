/*
 * Request that posts a comment on a media item: infoid and infotype pick the item, userid,
 * username and headid describe the commenter, and comment holds the text. Its reply is typed as
 * BaseBeanRsp<SetInstitutionsCommentRsp>, and GetData.SetMediaComment gives the call name.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetInstitutionsCommentRsp;

public class SetMediaCommentReq extends BaseBeanReq<SetInstitutionsCommentRsp> {
    public Object infoid;//":"政务，农事，视频，攻略等文章id,
    public Object infotype;//":"信息类型 信息类型:1：文章;2：视频;3：相册;4：政务;5：育儿攻略;",
    public Object userid;//":"用户id
    public Object username;//":"用户名称,
    public Object headid;//":"头像id,
    public Object comment;//":"评论内容",

    @Override
    public TypeReference<BaseBeanRsp<SetInstitutionsCommentRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<SetInstitutionsCommentRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetMediaComment;
    }
}
