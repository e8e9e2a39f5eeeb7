package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

/**
 * 添加互动线索
 */

public class SetInteractAddReq extends BaseBeanReq<StateSuccessRsp> {
    /*
     * title 标题
     * details 详情
     * userid 用户id
     * topicid 赛事专题id
     * sourcetype, 活动来源,1:爱种地，2:爱养殖3:营养液
     * 4:我为家乡来编书 20:线索赛9:爆料";
     * username":"用户名称",
     * images":"图片地址多个以逗号隔开",
     * "phone","手机号"*/
    public Object title;//":"标题,
    public Object details;//":"详情,
    public Object userid;//":"用户id,
    public Object topicid;//":"赛事专题id,
    /**
     * The codes are not contiguous: 9 and 20 sit beside 1 to 4. Check a new value against the
     * list.
     */
    public Object sourcetype;//"活动来源,1:爱种地，2:爱养殖，3:营养液，4:我为家乡编书,20:线索赛,9:爆料",
    public Object username;//用户名称",
    /**
     * One comma-joined string, so an address that contains a comma would read as two.
     */
    public Object images;//图片地址多个以逗号隔开
    public Object phone;//手机号"

    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetInteractAdd;
    }
}
