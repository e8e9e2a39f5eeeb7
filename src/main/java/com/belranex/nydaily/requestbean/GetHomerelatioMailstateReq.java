/*
 * Asks GetData.GetHomerelationMailstate about one userid; the class is spelled
 * GetHomerelatioMailstateReq, while its address constant and
 * BaseBeanRsp<GetHomerelationMailstateRsp> type are spelled Homerelation.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetHomerelationMailstateRsp;

public  class GetHomerelatioMailstateReq extends BaseBeanReq<GetHomerelationMailstateRsp>{
	public Object userid;

	@Override
	public String myAddr(){
		return  GetData.GetHomerelationMailstate;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetHomerelationMailstateRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetHomerelationMailstateRsp>>() {};
	}
}
