/*
 * Holds only sourceid for the GetData.GetSourceFellows call, parsing the reply as
 * BaseBeanRsp<GetSourceFellowsBean>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetSourceFellowsBean;

public class BeanGetSourceFellows extends BaseBeanReq<GetSourceFellowsBean>{

    /**
     * sourceid :
     */

    public Object sourceid;

    @Override
    public String myAddr() {
        return GetData.GetSourceFellows;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetSourceFellowsBean>> myTypeReference() {
        // The empty braces make an anonymous subclass; without them the protected TypeReference
        // constructor could not be called and the generic argument would be lost.
        return new TypeReference<BaseBeanRsp<GetSourceFellowsBean>>() {
        };
    }
}
