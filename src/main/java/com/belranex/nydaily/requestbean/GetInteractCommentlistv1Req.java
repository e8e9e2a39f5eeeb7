/*
 * Comment list request for GetData.GetInteractCommentListv1, holding sourceid, commentid and
 * paging; the constant's capital L differs from the lowercase l in this class name and
 * GetInteractCommentlistv1Rsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractCommentlistv1Rsp;

public  class GetInteractCommentlistv1Req extends BaseBeanReq<GetInteractCommentlistv1Rsp>{
	public Object sourceid;

	public Object commentid;

	public Object pageIndex;

	public Object pageSize;

	@Override
	public String myAddr(){
		return  GetData.GetInteractCommentListv1;
	}
	@Override
	public TypeReference<BaseBeanRsp<GetInteractCommentlistv1Rsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<GetInteractCommentlistv1Rsp>>() {};
	}
}
