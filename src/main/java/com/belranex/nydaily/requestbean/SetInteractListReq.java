package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

/**
 * 推荐用户专家
 */

public class SetInteractListReq  extends BaseBeanReq<StateSuccessRsp> {
    /*
     * title 标题
     * content  t	栏目推荐的内容
     * releasetime  d	发布时间
     * headid d	头像id
     * username t	用户名称
     * releaseuid t	用户id
     * clue_count  d	线索收集条数
     * collectsource_count	d	采集源数量
     * * sourceid d	采集源id 用于获取转发等数量*/
    public Object releaseuid;//":"用户id
    /**
     * Only releaseuid and sourceid exist as fields. The other names listed above are never sent by
     * this class.
     */
    public Object sourceid;//":"点赞，点踩id（用于列表新增和取消点赞）
    @Override
    public TypeReference<BaseBeanRsp<StateSuccessRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<StateSuccessRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetInteractList;
    }
}
