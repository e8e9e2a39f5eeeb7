/*
 * Single-userid request for GetData.GetHomerelationCheck, whose myTypeReference returns
 * BaseBeanRsp<GetHomerelationCheckRsp> so the generic payload type stays available at runtime.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetHomerelationCheckRsp;

public  class GetHomerelationCheckReq extends BaseBeanReq<GetHomerelationCheckRsp>{
	public Object userid;

	@Override
	public String myAddr(){
		return  GetData.GetHomerelationCheck;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetHomerelationCheckRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetHomerelationCheckRsp>>() {};
	}
}
