/*
 * Request bean for GetData.SetSourceComment that attaches comment text to a clue by clueid,
 * together with the commenter's userid, username, headid and userip, with the reply parsed as
 * SetSourceCommentBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetSourceCommentBean;

public class BeanSetSourceComment extends BaseBeanReq<SetSourceCommentBean> {

    public Object clueid;
    public Object comment;
    public Object headid;
    public Object userid;
    public Object userip;
    public Object username;

    @Override
    public String myAddr() {
        return GetData.SetSourceComment;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetSourceCommentBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetSourceCommentBean>>() {
        };
    }
}
