/*
 * Institution list request holding cid, name, ishot, userid, picwidth and picheight for the
 * literal "get.institutions.list", typed BaseBeanRsp<GetInstitutionsListRsp>; its paging mixes
 * camel-case pageIndex with lowercase pagesize.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInstitutionsListRsp;

public  class GetInstitutionsListReq extends BaseBeanReq<GetInstitutionsListRsp>{
	public Object cid;

	public Object pageIndex;

	public Object name;

	public Object ishot;

	public Object pagesize;

	public Object userid;

	public Object picwidth;

	public Object picheight;

	@Override
	public String myAddr(){
		return  "get.institutions.list";
	}
	@Override
	public TypeReference<BaseBeanRsp<GetInstitutionsListRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetInstitutionsListRsp>>() {};
	}
}
