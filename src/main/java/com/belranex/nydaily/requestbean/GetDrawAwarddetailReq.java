/*
 * Award detail request: myAddr returns GetData.GetDrawAwarddetail and myTypeReference describes
 * BaseBeanRsp<GetDrawAwarddetailRsp>, while awardid, declared as Object, accepts a number or a
 * string alike.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDrawAwarddetailRsp;

public  class GetDrawAwarddetailReq extends BaseBeanReq<GetDrawAwarddetailRsp>{
	public Object awardid;

	@Override
	public String myAddr(){
		return  GetData.GetDrawAwarddetail;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetDrawAwarddetailRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetDrawAwarddetailRsp>>() {};
	}
}
