/*
 * Holds userip, comment, userid, clueid, username and headid for the GetData.SetInteractComment
 * call, parsing the reply as BaseBeanRsp<SetInteractCommentBean>. BeanSetInteractComment1 has the
 * same fields and address but parses into SetSourceCommentBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetInteractCommentBean;

public class BeanSetInteractComment extends BaseBeanReq<SetInteractCommentBean>{

    /**
     * userip :
     * comment :
     * userid :
     * clueid :
     * username :
     * headid :
     */

    public Object userip;
    public Object comment;
    public Object userid;
    public Object clueid;
    public Object username;
    public Object headid;


    @Override
    public String myAddr() {
        return GetData.SetInteractComment;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetInteractCommentBean>> myTypeReference() {
        // The anonymous subclass lets fastjson keep the generic argument.
        return new TypeReference<BaseBeanRsp<SetInteractCommentBean>>() {
        };
    }
}
