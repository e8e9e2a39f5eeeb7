/*
 * Request description for the member collection update: it supplies its address from
 * GetData.UpdateMemberCollection and expects a SmsSendcodeRsp reply, with connectid, connecttype
 * and userid left as untyped Objects.
 */
package com.belranex.nydaily.responbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.requestbean.BaseBeanReq;

/**
 * 会员收藏（取消收藏）
 */
public class UpdateMemberCollectionRsp extends BaseBeanReq<SmsSendcodeRsp>
{
	
	public Object connectid;
	public Object connecttype;
	public Object userid;

	@Override
	public String myAddr()
	{
		return GetData.UpdateMemberCollection;
	}

	@Override
	public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference()
	{
		// The anonymous subclass keeps the full generic type BaseBeanRsp<SmsSendcodeRsp> at
		// runtime, so fastjson can parse the nested payload; a plain class literal would lose it.
		return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>()
		{
		};
	}
	
}
