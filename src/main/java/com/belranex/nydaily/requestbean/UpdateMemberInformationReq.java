package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

//修改用户详细信息
public class UpdateMemberInformationReq extends BaseBeanReq<SmsSendcodeRsp> {

    /**
     * Member profile update. The reply is parsed as SmsSendcodeRsp.
     */
    public Object userid; //用户id
    public Object realname; //真实姓名
    public Object nickname; //昵称
    public Object headimage; //头像 图片
    public Object qqnumber; //qq
    public Object email; //邮箱

    /*******************************************************************************/
    public Object hobby; //兴趣,爱好
    public Object hobbytext;
    /**
     * This is a bracket code from 0 to 5, not an age in years. For example, 2 means 30 to 40.
     */
    public Object age; //年龄段 0 -20以下， 1  20-30岁，2 30-40岁 3  40-50岁 , 4  50-60岁 ，5 60岁以上
    public Object phone; //手机号
    /**
     * maritalstatus below is likewise a code from 1 to 3.
     */
    public Object usersex;//性别  1 男 2 女
    public Object maritalstatus;//婚姻状况 1未婚 2已婚未育 3 已婚已育
    public Object income;//家庭平均收入

    //消费倾向
    public Object consumption;

    //所属组织
    public Object organization;
    public Object organizationnature;//组织性质
    public Object occupation;//职业

    //关注的主要产品
    public Object majorconcern;

    public Object majortext;


    @Override
    public String myAddr() {
        return GetData.UpdateMemberInformation;
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>() {};
    }
}
