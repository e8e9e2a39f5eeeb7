/*
 * Holds infoid and infotype with pageIndex and pageSize, addressed to
 * GetData.GetInstitutionsComment but typed as BaseBeanRsp<GetDiscussList1Rsp>, so its response
 * shares the GetDiscussList1Rsp shape.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDiscussList1Rsp;

public  class GetInstitutionsComment1Req extends BaseBeanReq<GetDiscussList1Rsp>{
	public Object infoid;

	public Object infotype;

	public Object pageIndex;

	public Object pageSize;

	@Override
	public String myAddr(){
		return  GetData.GetInstitutionsComment;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetDiscussList1Rsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetDiscussList1Rsp>>() {};
	}
}
