/*
 * Request to follow or unfollow a media account: type selects the action, and mediaid and userid
 * identify both sides. The reply reuses SetInstitutionsMemberorderRsp inside BaseBeanRsp, and
 * myAddr returns a literal method name.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetInstitutionsMemberorderRsp;

/**
 * 用户关注/取消关注
 */
public class SetMediaUserorderReq extends BaseBeanReq<SetInstitutionsMemberorderRsp> {
//    方法名 {"method": "set.media.userorder"}

    /*
    * "mediaid": "媒体Id",
     “userid”:"用户Id“
     “type”:"1为关注，0为取消"
       }*/
    public Object type;//(1 关注，0,取消关注)",
    public Object mediaid;//":"媒体Id
    public Object userid;//":"用户id,

    @Override
    public TypeReference<BaseBeanRsp<SetInstitutionsMemberorderRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<SetInstitutionsMemberorderRsp>>(){};
    }

    @Override
    public String myAddr(){
        return "set.media.userorder";
    }
}
