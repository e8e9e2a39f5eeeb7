/*
 * Has no fields and returns the literal address "get.institutions.classlist" instead of a GetData
 * constant, with a TypeReference for BaseBeanRsp<GetInstitutionsClasslistRsp>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsClasslistRsp;

public  class GetInstitutionsClasslistReq extends BaseBeanReq<GetInstitutionsClasslistRsp>{

	@Override
	public String myAddr(){
		return  "get.institutions.classlist";
	}
	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsClasslistRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetInstitutionsClasslistRsp>>() {};
	}
}
