/*
 * Holds userid, total_fee, reporterid, newsid and siteid for the GetData.GetReporterAlipayurl
 * call. The reply is parsed as BaseBeanRsp<GetOnlineshopAlipayurl>, the type BeanGetReadAlipayurl
 * also uses.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopAlipayurl;

public class BeanGetReporterAlipayurl extends BaseBeanReq<GetOnlineshopAlipayurl>{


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
    /**
     * Preset to 10004; the other four fields are Object and start null.
     */
    public int siteid = 10004;

    @Override
    public String myAddr() {
        return GetData.GetReporterAlipayurl;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopAlipayurl>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopAlipayurl>>() {
        };
    }

}
