/*
 * Describes the atlas list request: the GetData.GetAtlasList address plus the response type, with
 * gallery, column-type and paging values held in untyped public fields that start null.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetAtlasListRsp;

public  class GetAtlasListReq extends BaseBeanReq<GetAtlasListRsp>{
	public Object gallery;

	public Object coulmntype;

	public Object pageIndex;

	public Object pageSize;

	@Override
	public String myAddr(){
		return  GetData.GetAtlasList;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetAtlasListRsp>> myTypeReference(){
		// The trailing braces create an anonymous subclass, which is how fastjson's TypeReference
		// keeps the generic argument BaseBeanRsp<GetAtlasListRsp> available at runtime despite
		// erasure.
		return new TypeReference<BaseBeanRsp<GetAtlasListRsp>>() {};
	}
}
