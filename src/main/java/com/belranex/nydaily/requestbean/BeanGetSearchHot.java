/*
 * Declares no fields of its own; it only pairs the GetOnlineshopData.GetGoodsHotSearch address
 * with BaseBeanRsp<GetSearchHot> as the reply type.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetSearchHot;

public class BeanGetSearchHot extends BaseBeanReq<GetSearchHot> {

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetGoodsHotSearch;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetSearchHot>> myTypeReference() {
        // The anonymous subclass keeps the generic type for fastjson.
        return new TypeReference<BaseBeanRsp<GetSearchHot>>() {
        };
    }
}
