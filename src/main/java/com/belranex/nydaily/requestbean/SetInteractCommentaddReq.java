/*
 * Request that posts a comment on an interaction clue. It sends the comment text, the poster's
 * headid, username and userid, and the target clueid. It expects a StateSuccessRsp back, and
 * GetData.SetInteractComment supplies the method name.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

/*comment
 * headid
 * username
 * userid
 * clueid*/
public class SetInteractCommentaddReq extends BaseBeanReq<StateSuccessRsp> {
    public Object comment;//":"评论内容,
    public Object headid;//":"头像valided,
    public Object username;//":"用户名称
    public Object userid;//":"用户id
    public Object clueid;//":"线索赛id

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetInteractComment;
    }
}
