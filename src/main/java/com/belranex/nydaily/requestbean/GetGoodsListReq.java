/*
 * Gathers fourteen untyped fields for the GetData.GetGoodsList address, from paging and position
 * to search values, and returns a TypeReference for BaseBeanRsp<GetGoodsListRsp>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetGoodsListRsp;

public  class GetGoodsListReq extends BaseBeanReq<GetGoodsListRsp>{
	public Object merchantid;

	public Object coulmntype;

	public Object pageIndex;

	public Object pageSize;

	public Object lng;

	public Object lat;

	public Object place;

	public Object goodtype;

	public Object ordertype;

	public Object searchlimit;

	/**
	 * Unlike every other field, picwidth and picheight start as Integer 0 rather than null, so
	 * they hold a value even when never set.
	 */
	public Object picwidth = 0;

	public Object picheight = 0;

	public Object area;

	public Object searchkey;

	@Override
	public String myAddr(){
		return  GetData.GetGoodsList;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetGoodsListRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetGoodsListRsp>>() {};
	}
}
