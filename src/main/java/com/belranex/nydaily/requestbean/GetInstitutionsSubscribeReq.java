/*
 * Holds userid, topnum, picwidth and picheight for "get.institutions.subscribe", typed
 * BaseBeanRsp<GetInstitutionsSubscribeRsp>; topnum is an Object, so this class enforces no range
 * on it.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsSubscribeRsp;

public  class GetInstitutionsSubscribeReq extends BaseBeanReq<GetInstitutionsSubscribeRsp>{
	public Object userid;

	public Object topnum;

	public Object picwidth;

	public Object picheight;

	@Override
	public String myAddr(){
		return  "get.institutions.subscribe";
	}
	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsSubscribeRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetInstitutionsSubscribeRsp>>() {};
	}
}
