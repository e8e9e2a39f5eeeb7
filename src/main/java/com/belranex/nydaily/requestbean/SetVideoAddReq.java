/*
 * Request adding a video by name. It is addressed by GetData.SetVideoAdd, and the reply is parsed
 * as a BaseBeanRsp of SetVideoAddRsq.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetVideoAddRsq;

public class SetVideoAddReq extends BaseBeanReq<SetVideoAddRsq> {

    public Object videoname;

    @Override
    public String myAddr() {
        return GetData.SetVideoAdd;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetVideoAddRsq>> myTypeReference() {
        // The anonymous subclass keeps the nested generic type for fastjson.
        return new TypeReference<BaseBeanRsp<SetVideoAddRsq>>() {
        };
    }

}
