/*
 * Feedback request carrying the user's name, phone, description, image paths, QQ number and email,
 * plus device and client version values. myTypeReference types the reply as
 * BaseBeanRsp<SmsSendcodeRsp>, and myAddr returns GetData.SetMnewFeedback.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

/**
 * "userfeedback": "简单描述",
 * "images": "图片路径数组
 * "userqq"
 * "useremail"
 *  "devive": "设备"
 * "clientVer"
 * */
public class SetMnewFeedbackReq extends BaseBeanReq<SmsSendcodeRsp> {
    public Object username;//*":"用户名",
    public Object userphone;//*":"用户手机",
    public Object userfeedback;//*":"简单描述",
    public Object images;//*":"图片路径数组",
    public Object userqq;//*":"qq号",
    public Object useremail;//*":"用户邮箱
    public Object devive;
    public Object clientVer;
    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetMnewFeedback;
    }
}
