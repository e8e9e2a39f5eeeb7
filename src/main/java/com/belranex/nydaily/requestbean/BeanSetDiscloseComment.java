/*
 * Holds clueid, comment, username, userip and userid for the GetData.SetSourceComment call and
 * parses the reply as BaseBeanRsp<SetDiscloseCommentBean>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetDiscloseCommentBean;

public class BeanSetDiscloseComment extends BaseBeanReq<SetDiscloseCommentBean>{

    /**
     * clueid :
     * comment :
     * username :
     * userip :
     * userid :
     */

    public Object clueid;
    public Object comment;
    public Object username;
    public Object userip;
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.SetSourceComment;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetDiscloseCommentBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetDiscloseCommentBean>>() {
        };
    }
}
