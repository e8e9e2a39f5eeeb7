package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetInstitutionsQuestionaddRsp;

/**
 * 疑问提交
 * {"method": "set.institutions.questionadd"}
 */

public class SetInstitutionsQuestionaddReq extends BaseBeanReq<SetInstitutionsQuestionaddRsp> {
    /*
     * "cid": "区id title依次对应;此参数作为自动找区用",
     "institutionid": "机构iID",
     "questclassid": "疑问分类id",
     "fieldid": "领域id",
     ” title“ : " 标题",
     ” notes“：”内容“,
     "userid": "提问人Id",
     "userphone": "联系方式;用户注册手机号",
     "username": "用户名",
     "images": " 图片格式数组",
     "audios": "语音音频"
     }*/
    public Object cid;//":"区id title依次对应;此参数作为自动找区用,
    public Object institutionid;//":"机构id,
    public Object questclassid;//":"疑问分类id,
    public Object fieldid;//":"领域id,
    public Object title;//":"标题,
    public Object notes;//":"内容,
    public Object userid;//":"提问人Id,
    /**
     * Optional; when given, it is the user's registered mobile number.
     */
    public Object userphone;//":"联系方式(非必填),用户注册手机号",
    public Object username;//":"用户名
    /**
     * Images go as an array here, while other requests in this package join image paths with
     * commas.
     */
    public Object images;//":"图片格式数组",
    public Object audios;//":"语音音频",
    @Override
    public TypeReference<BaseBeanRsp<SetInstitutionsQuestionaddRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<SetInstitutionsQuestionaddRsp>>(){};
    }

    @Override
    public String myAddr(){
        // The literal must match the method named in the class comment exactly.
        return "set.institutions.questionadd";
    }
}
