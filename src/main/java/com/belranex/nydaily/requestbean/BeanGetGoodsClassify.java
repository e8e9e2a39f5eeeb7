/*
 * Request for the shop's GetOnlineshopData.GetGoodsClass address, carrying headid and picture size
 * fields. The reply is read as BaseBeanRsp of GetGoodsClassify.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetGoodsClassify;

public class BeanGetGoodsClassify extends BaseBeanReq<GetGoodsClassify> {
    public Object headid;
    public Object picheight;
    public Object picwidth;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetGoodsClass;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetGoodsClassify>> myTypeReference() {
        // Each call builds a fresh anonymous TypeReference that holds the full generic type.
        return new TypeReference<BaseBeanRsp<GetGoodsClassify>>() {
        };
    }

}
