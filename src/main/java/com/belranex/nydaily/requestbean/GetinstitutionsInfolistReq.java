/*
 * Request for the institution info list call: public fields carry the query values,
 * myTypeReference gives the generic response type, and myAddr returns the method name as a string
 * literal.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetinstitutionsInfolistRsp;

public class GetinstitutionsInfolistReq extends BaseBeanReq<GetinstitutionsInfolistRsp> {
//    方法名 {"method": "get.institutions.infolist"}

//     {
//         "institutionid": "机构Id" ,
//         “isrecommend:” “1为推荐，0为所有",
//         “pagesize"  : “每页数量”,
//         “pageindex”: "页码",0开始分页
//     }
    public Object institutionid;//机构Id,
    public Object isrecommend;//1为推荐，0为所有
    public Object pagesize;//每页数量,
    public Object pageindex;//页码,

    public Object picwidth;//图片固定宽度
    public Object picheight;//图片固定高度

    @Override
    public TypeReference<BaseBeanRsp<GetinstitutionsInfolistRsp>> myTypeReference(){
        // The empty anonymous subclass keeps the full BaseBeanRsp<GetinstitutionsInfolistRsp> type
        // at runtime, which a plain class literal would lose to type erasure.
        return new TypeReference<BaseBeanRsp<GetinstitutionsInfolistRsp>>(){};
    }
    @Override
    public String myAddr(){
        return "get.institutions.infolist";
    }
}
