/*
 * Shop detail request keyed by MerchantID, mapped to the GetData.GetDrawShopdetail constant,
 * spelled with a lowercase d, and a TypeReference for BaseBeanRsp<GetDrawShopDetailRsp>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDrawShopDetailRsp;

public  class GetDrawShopDetailReq extends BaseBeanReq<GetDrawShopDetailRsp>{
	public Object MerchantID;

	@Override
	public String myAddr(){
		return  GetData.GetDrawShopdetail;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetDrawShopDetailRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetDrawShopDetailRsp>>() {};
	}
}
