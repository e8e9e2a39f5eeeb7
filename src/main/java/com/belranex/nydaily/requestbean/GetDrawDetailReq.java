/*
 * Holds a single DrawId value and points at GetData.GetDrawDetail with a TypeReference for
 * BaseBeanRsp<GetDrawDetailRsp>; DrawId is capitalised, unlike the drawid field of GetDrawLuckReq.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDrawDetailRsp;

public  class GetDrawDetailReq extends BaseBeanReq<GetDrawDetailRsp>{
	public Object DrawId;

	@Override
	public String myAddr(){
		return  GetData.GetDrawDetail;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetDrawDetailRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetDrawDetailRsp>>() {};
	}
}
