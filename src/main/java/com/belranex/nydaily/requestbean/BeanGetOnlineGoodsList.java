/*
 * Paged, filterable goods list request for GetOnlineshopData.GetGoodsList, with the reply read as
 * BaseBeanRsp of GetOnlineGoodsList. Only siteid starts with a value.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineGoodsList;

public class BeanGetOnlineGoodsList extends BaseBeanReq<GetOnlineGoodsList> {
    /**
     * The literal is autoboxed to Integer because the field is typed Object.
     */
    public Object siteid = 10004;//站点id
    public Object classid;//分类编号
    public Object place;//产地
    public Object ordertype;//排序类型
    public Object searchkey;//搜索关键词
    public Object pageindex;//页码
    public Object pagesize;//页数据条数
    public Object picwidth;
    public Object picheight;//图片高度
    /**
     * The goodstype field has no default and stays null until set.
     */
    public Object goodstype;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetGoodsList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetOnlineGoodsList>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetOnlineGoodsList>>() {
        };
    }

}
