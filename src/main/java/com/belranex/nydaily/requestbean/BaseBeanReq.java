/*
 * Abstract request type that pairs a server address with a fastjson type token for reading its
 * reply.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;

public abstract class BaseBeanReq<T> {

    public abstract String myAddr();

    public abstract TypeReference<BaseBeanRsp<T>> myTypeReference();
}
