/*
 * Request for GetOnlineshopData.GetOnlineshopInstructions with siteid and type. It reads the reply
 * as BaseBeanRsp of GetOnlineshopInstructionsBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopInstructionsBean;

public class BeanGetOnlineshopInstructions extends BaseBeanReq<GetOnlineshopInstructionsBean> {
    public int siteid = 10004;
    /**
     * This is a primitive int with no initializer, so type is 0 until a caller sets it.
     */
    public int type;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopInstructions;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopInstructionsBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineshopInstructionsBean>>() {
        };
    }

}
