/*
 * Takes one id, and despite its shorter class name uses GetData.GetInstitutionsDetail as its
 * address and BaseBeanRsp<GetInstituDetailsRsp> as its TypeReference.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstituDetailsRsp;

public  class GetInstituDetailsReq extends BaseBeanReq<GetInstituDetailsRsp>{
	public Object id;

	@Override
	public String myAddr(){
		return  GetData.GetInstitutionsDetail;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetInstituDetailsRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetInstituDetailsRsp>>() {};
	}
}
