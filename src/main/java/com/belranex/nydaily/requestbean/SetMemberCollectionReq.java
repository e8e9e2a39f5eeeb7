package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

/**
 * { "userid": "用户id",
 * "connectid": "区别与type之类，需要关联的文章id",
 * "connectname": "区别与type之类，需要关联文章的名称",
 * "breviaryimges": "缩略图路径地址", 区别与type之类，需要关联文章的缩略图路径地址
 *  "othertype": "收集进入的另外一个类型id"
 *  收藏进入的另外一个类型id 政务，农事，视频，攻略等分类:可以为一切收藏类型ID" ,
 * "connecttype": "收藏类型ID:1：文章;2：视频;3：图集;4：广播;5：微现场;6,政务;7,空气质量 8名家头条9:爆料;10:OK会员;12:问答;14:微直播;" (与pkg兼容字段)
 * "otherinfotype": "额外收藏的字段用,",
 * }*/
public class SetMemberCollectionReq extends BaseBeanReq<SmsSendcodeRsp> {
     /**
      * Field names are the keys of the contract above, including ShareCollectType with its
      * capitals. Renaming one breaks that match.
      */
     public Object userid;//":"用户id,
     public Object connectid;//":"区别与type之类，需要关联的文章id,
     public Object connectname;//":"区别与type之类，需要关联文章的名称,
     public Object breviaryimges;//区别与type之类，需要关联文章的缩略图路径地址
     /**
      * The category the item was collected under, kept apart from connecttype.
      */
     public Object othertype;//":"收集进入的另外一个类型id,
     public Object connecttype;//":"收藏类型ID:1：文章;11:名家头条,6：视频;7：图集;8：栏目;14:微直播11:名家头条 (与pkg兼容字段),
     public Object ShareCollectType;//":"为数字计数,取分享收藏count字段而来,
     public Object otherinfotype;//":"额外收藏的字段用,
     /**
      * aboutnewsid has no entry in the contract above; it stays null unless set.
      */
     public Object aboutnewsid;

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeRsp>> myTypeReference(){
        return new TypeReference<BaseBeanRsp<SmsSendcodeRsp>>(){};
    }
    @Override
    public String myAddr(){
        return GetData.SetMemberCollection;
    }
}
