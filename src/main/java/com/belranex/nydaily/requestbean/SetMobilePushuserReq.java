/*
 * Request for the push user call that sends sn, keyid, uid, type, model and city. The reply is
 * BaseBeanRsp<SetMobilePushuserRsp>, and the call name comes from GetData.SetMobilePushuser.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetMobilePushuserRsp;

/**
 * 用户推送
 */

public class SetMobilePushuserReq extends BaseBeanReq<SetMobilePushuserRsp> {
//    { "sn": " 广告Id","keyid": "区id", "uid": "用户id","type": "1","city": "所在城市"}

     public Object sn;//":" 广告Id,
     public Object keyid;//":"区id,
     public Object uid;//":"用户id,
     public Object type;//":"1,
     /**
      * model does not appear in the sample payload above; it is sent as an extra field.
      */
     public Object model;//":"用户手机模式,
     public Object city;//":"所在城市
    @Override
    public TypeReference<BaseBeanRsp<SetMobilePushuserRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<SetMobilePushuserRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetMobilePushuser;
    }
}
