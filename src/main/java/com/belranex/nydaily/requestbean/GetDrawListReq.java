/*
 * Draw list request tied to GetData.GetDrawList and a TypeReference for
 * BaseBeanRsp<GetDrawListRsp>, carrying picwidth and picheight; its paging fields are lowercase
 * pagesize and pageindex, unlike the pageIndex and pageSize of GetAtlasListReq.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDrawListRsp;

public  class GetDrawListReq extends BaseBeanReq<GetDrawListRsp>{
	public Object pagesize;

	public Object pageindex;

	public Object picwidth;

	public Object picheight;

	@Override
	public String myAddr(){
		return  GetData.GetDrawList;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetDrawListRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetDrawListRsp>>() {};
	}
}
