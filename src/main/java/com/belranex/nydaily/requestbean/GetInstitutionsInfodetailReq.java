/*
 * Holds userid, infoid, picwidth and picheight for the literal "get.institutions.infodetail"
 * address, with a TypeReference for BaseBeanRsp<GetInstitutionsInfodetailRsp>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsInfodetailRsp;

public  class GetInstitutionsInfodetailReq extends BaseBeanReq<GetInstitutionsInfodetailRsp>{
	public Object userid;

	public Object infoid;

	public Object picwidth;

	public Object picheight;

	@Override
	public String myAddr(){
		return  "get.institutions.infodetail";
	}
	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsInfodetailRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetInstitutionsInfodetailRsp>>() {};
	}
}
