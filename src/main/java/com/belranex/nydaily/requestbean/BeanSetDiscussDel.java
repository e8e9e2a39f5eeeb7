/*
 * Holds the single id field for the GetData.SetDiscussDel call. The reply is parsed as
 * BaseBeanRsp<SetDiscussListBean>, the same type BeanSetDiscussList uses.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetDiscussListBean;

public class BeanSetDiscussDel extends BaseBeanReq<SetDiscussListBean>{


    /**
     * id :
     */

    public Object id;
    @Override
    public String myAddr() {
        return GetData.SetDiscussDel;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetDiscussListBean>> myTypeReference() {
        // The anonymous subclass keeps the generic type for fastjson.
        return new TypeReference<BaseBeanRsp<SetDiscussListBean>>() {
        };
    }

}
