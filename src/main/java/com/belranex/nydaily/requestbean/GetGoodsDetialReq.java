/*
 * Goods detail request with goodid, userid, picwidth and picheight, addressed to
 * GetData.GetGoodsDetial and typed as BaseBeanRsp<GetGoodsDetialRsp>; the Detial spelling matches
 * the constant and response class.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetGoodsDetialRsp;

public  class GetGoodsDetialReq extends BaseBeanReq<GetGoodsDetialRsp>{
	public Object goodid;

	public Object userid;

	public Object picwidth;

	public Object picheight;

	@Override
	public String myAddr(){
		return  GetData.GetGoodsDetial;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetGoodsDetialRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetGoodsDetialRsp>>() {};
	}
}
