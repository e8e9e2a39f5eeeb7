/*
 * Holds commentid and userid for the GetData.SetInteractCommentDetele call, parsing the reply as
 * BaseBeanRsp<SetInteractCommentDeleteBean>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetInteractCommentDeleteBean;

public class BeanSetInteractCommentDelete extends BaseBeanReq<SetInteractCommentDeleteBean> {

    /**
     * commentid :
     * userid :
     */

    public Object commentid;
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.SetInteractCommentDetele;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetInteractCommentDeleteBean>> myTypeReference() {
        // The empty braces make an anonymous subclass; fastjson's protected TypeReference
        // constructor reads its generic superclass to keep SetInteractCommentDeleteBean after
        // erasure.
        return new TypeReference<BaseBeanRsp<SetInteractCommentDeleteBean>>() {
        };
    }
}
