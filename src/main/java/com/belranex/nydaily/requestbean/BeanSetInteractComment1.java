/*
 * Has the same six fields and the same GetData.SetInteractComment address as
 * BeanSetInteractComment; the only difference is that the reply is parsed as
 * BaseBeanRsp<SetSourceCommentBean>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetSourceCommentBean;

public class BeanSetInteractComment1 extends BaseBeanReq<SetSourceCommentBean>{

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

    /**
     * Choosing this class over BeanSetInteractComment changes only this type, so the same reply is
     * decoded into a different bean.
     */
    @Override
    public TypeReference<BaseBeanRsp<SetSourceCommentBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetSourceCommentBean>>() {
        };
    }
}
