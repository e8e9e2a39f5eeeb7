/*
 * Despite the Get prefix, this bean targets GetData.SetInstitutionsComment and a
 * BaseBeanRsp<SetInstitutionsCommentRsp> response; its fields carry userid, username, comment,
 * headid and the infoid and infotype pair.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetInstitutionsCommentRsp;

public  class GetInstitutionsCommentReq extends BaseBeanReq<SetInstitutionsCommentRsp>{
	public Object userid;

	public Object username;

	public Object comment;

	public Object headid;

	public Object infoid;

	public Object infotype;

	@Override
	public String myAddr(){
		return  GetData.SetInstitutionsComment;
	}
	@Override
	public TypeReference<BaseBeanRsp<SetInstitutionsCommentRsp>> myTypeReference(){
		return new TypeReference<BaseBeanRsp<SetInstitutionsCommentRsp>>() {};
	}
}
