/*
 * Request for the GetData.ShopclassList endpoint that decodes replies as
 * BaseBeanRsp<GetShopclassListRsp>. Its single input is headid.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetShopclassListRsp;

/*
 * 获取商品分类
 * */
public class GetShopclassListReq extends BaseBeanReq<GetShopclassListRsp> {

    /**
     * An Object with no default, so headid is null unless a caller sets it before sending.
     */
    public Object headid;

    @Override
    public String myAddr() {
        return GetData.ShopclassList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetShopclassListRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetShopclassListRsp>>() {};
    }

}
