/*
 * Pairs the GetData.GetDiscussList address with a TypeReference for
 * BaseBeanRsp<GetDiscussListRsp>. The newsid, headid, paging and ishot fields are typed Object and
 * stay null until a caller assigns them.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDiscussListRsp;

public  class GetDiscussListReq extends BaseBeanReq<GetDiscussListRsp>{
	public Object newsid;

	public Object headid;

	public Object pageIndex;

	public Object pageSize;

	public Object ishot;

	@Override
	public String myAddr(){
		return  GetData.GetDiscussList;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetDiscussListRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetDiscussListRsp>>() {};
	}
}
