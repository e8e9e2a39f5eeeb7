/*
 * Holds userid, total_fee, reporterid, newsid and siteid for the GetData.GetReporterWxpayurl call,
 * with the reply parsed into BaseBeanRsp<GetOnlineshopWxpayurl>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopWxpayurl;

public class BeanGetReporterWXpayurl extends BaseBeanReq<GetOnlineshopWxpayurl>{


    /**
     * userid :
     * total_fee :
     * reporterid :
     * newsid :
     * siteid : 10004
     */

    public Object userid;
    public Object total_fee;
    public Object reporterid;
    public Object newsid;
    public int siteid =10004;

    @Override
    public String myAddr() {
        return GetData.GetReporterWxpayurl;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>> myTypeReference() {
        // fastjson reads the generic superclass of this anonymous subclass, so the nested
        // GetOnlineshopWxpayurl argument is kept despite erasure.
        return new TypeReference<BaseBeanRsp<GetOnlineshopWxpayurl>>() {
        };
    }
}
