/*
 * Fieldless request whose myAddr returns the literal "get.institutions.questionclass" and whose
 * myTypeReference returns a fresh TypeReference for BaseBeanRsp<GetInstitutionsQuestionclassRsp>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsQuestionclassRsp;

public  class GetInstitutionsQuestionclassReq extends BaseBeanReq<GetInstitutionsQuestionclassRsp>{

	@Override
	public String myAddr(){
		return  "get.institutions.questionclass";
	}
	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsQuestionclassRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetInstitutionsQuestionclassRsp>>() {};
	}
}
