/*
 * Pages the GetData.GetInstitutionsGovernorList address with pageIndex and pageSize, holds
 * picwidth and picheight, all null by default, and returns a TypeReference for
 * BaseBeanRsp<GetInstitutionsGovernorListRsp>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsGovernorListRsp;

public  class GetInstitutionsGovernorListReq extends BaseBeanReq<GetInstitutionsGovernorListRsp>{
	public Object pageIndex;

	public Object pageSize;

	public Object picwidth;

	public Object picheight;

	@Override
	public String myAddr(){
		return  GetData.GetInstitutionsGovernorList;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsGovernorListRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetInstitutionsGovernorListRsp>>() {};
	}
}
