/*
 * Field-free request returning the literal "get.institutions.fieldlist" address and a
 * TypeReference for BaseBeanRsp<GetInstitutionsFieldlistRsp>, the same two-method pattern every
 * bean here follows.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsFieldlistRsp;

public  class GetInstitutionsFieldlistReq extends BaseBeanReq<GetInstitutionsFieldlistRsp>{

	@Override
	public String myAddr(){
		return  "get.institutions.fieldlist";
	}
	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsFieldlistRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetInstitutionsFieldlistRsp>>() {};
	}
}
