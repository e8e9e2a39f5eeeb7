/*
 * Its only request values are pageIndex and pageSize; the address is
 * GetData.GetHomerelationroleList and the TypeReference describes
 * BaseBeanRsp<GetHomerelationroleListRsp>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetHomerelationroleListRsp;

public  class GetHomerelationroleListReq extends BaseBeanReq<GetHomerelationroleListRsp>{
	public Object pageIndex;

	public Object pageSize;

	@Override
	public String myAddr(){
		return  GetData.GetHomerelationroleList;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetHomerelationroleListRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetHomerelationroleListRsp>>() {};
	}
}
