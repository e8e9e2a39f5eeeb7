/*
 * Holds one questionid for the literal "get.institutions.questiondetail" address, with the
 * response described by BaseBeanRsp<GetInstitutionsQuestiondetailRsp>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsQuestiondetailRsp;

public  class GetInstitutionsQuestiondetailReq extends BaseBeanReq<GetInstitutionsQuestiondetailRsp>{
	public Object questionid;

	@Override
	public String myAddr(){
		return  "get.institutions.questiondetail";
	}
	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsQuestiondetailRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetInstitutionsQuestiondetailRsp>>() {};
	}
}
