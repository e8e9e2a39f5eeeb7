/*
 * Request bean for the GetNewsList address holding column, placement, gallery, article-type,
 * paging, search, size, recommend and link filters, with replies parsed as BaseBeanRsp of
 * GetNewsListRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetNewsListRsp;

public class GetNewsListReq extends BaseBeanReq<GetNewsListRsp>{
    public Object coulmntype;//栏目代码
    public Object place;//位置信息（1 头图 ，2热图）
    public Object gallery;//图集（0=>非图集或不限制：，1=>图集，2 =>非图集）
    public Object articletype;//0=>不限制;1: 文本, 2:图片 3：视频
    public Object pageIndex;
    public Object pageSize;
    /**
     * istop has no comment or default; like every field here it stays null unless set.
     */
    public Object istop;
    public Object picwidth;//宽度
    public Object searchkey;//查询关键字
    public Object picheight;//高度
    public Object iscommend;//是否推荐
    public Object linktype;//图片链接
    @Override
    public String myAddr() {
        return GetData.GetNewsList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetNewsListRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetNewsListRsp>>() {
        };
    }
}
