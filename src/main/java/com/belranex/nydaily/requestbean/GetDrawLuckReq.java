/*
 * Carries drawid, userid and UUID for the GetData.GetDrawLuck address and returns a TypeReference
 * for BaseBeanRsp<GetDrawLuckRsp>; the UUID field is a plain Object, not a java.util.UUID.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDrawLuckRsp;

public  class GetDrawLuckReq extends BaseBeanReq<GetDrawLuckRsp>{
	public Object drawid;

	public Object userid;

	public Object UUID;

	@Override
	public String myAddr(){
		return  GetData.GetDrawLuck;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetDrawLuckRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetDrawLuckRsp>>() {};
	}
}
