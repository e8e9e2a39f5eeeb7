/*
 * Addresses GetData.GetHomerelationList with a TypeReference for
 * BaseBeanRsp<GetHomerelationListRsp>, carrying a userid and a homeid plus pageIndex and pageSize,
 * all null until assigned.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetHomerelationListRsp;

public  class GetHomerelationListReq extends BaseBeanReq<GetHomerelationListRsp>{
	public Object userid;

	public Object homeid;

	public Object pageIndex;

	public Object pageSize;

	@Override
	public String myAddr(){
		return  GetData.GetHomerelationList;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetHomerelationListRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetHomerelationListRsp>>() {};
	}
}
