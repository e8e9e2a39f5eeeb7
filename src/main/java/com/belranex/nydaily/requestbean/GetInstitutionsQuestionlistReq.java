/*
 * Holds userid, ischecked, isrecommend, institutionid and lowercase pagesize and pageindex for the
 * literal "get.institutions.questionlist" address, with a
 * BaseBeanRsp<GetInstitutionsQuestionlistRsp> TypeReference.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsQuestionlistRsp;

public  class GetInstitutionsQuestionlistReq extends BaseBeanReq<GetInstitutionsQuestionlistRsp>{
	public Object userid;

	public Object ischecked;

	public Object isrecommend;

	public Object pagesize;

	public Object pageindex;

	public Object institutionid;

	@Override
	public String myAddr(){
		return  "get.institutions.questionlist";
	}
	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsQuestionlistRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetInstitutionsQuestionlistRsp>>() {};
	}
}
