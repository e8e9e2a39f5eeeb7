/*
 * Pages through GetData.GetDrawUserlist using pageindex, pagesize and uid, and gives a
 * TypeReference for BaseBeanRsp<GetDrawUserlistRsp>; each myTypeReference call builds a new
 * anonymous instance.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDrawUserlistRsp;

public  class GetDrawUserlistReq extends BaseBeanReq<GetDrawUserlistRsp>{
	public Object pageindex;

	public Object pagesize;

	public Object uid;

	@Override
	public String myAddr(){
		return  GetData.GetDrawUserlist;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetDrawUserlistRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetDrawUserlistRsp>>() {};
	}
}
