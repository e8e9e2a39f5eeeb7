/*
 * Holds sourceid and userid for the GetData.GetSourceDetial call and names
 * BaseBeanRsp<GetSourceDetailsBean> as its reply type.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetSourceDetailsBean;

public class BeanGetSourceDetails extends BaseBeanReq<GetSourceDetailsBean>{

    /**
     * sourceid :
     * userid :
     */

    public Object sourceid;
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.GetSourceDetial;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetSourceDetailsBean>> myTypeReference() {
        // The anonymous subclass lets fastjson see GetSourceDetailsBean inside BaseBeanRsp despite
        // erasure.
        return new TypeReference<BaseBeanRsp<GetSourceDetailsBean>>() {
        };
    }
}
