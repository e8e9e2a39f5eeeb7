/*
 * Request for GetOnlineshopData.GetGoodsDetial that identifies goods, user and site. Its reply is
 * read as BaseBeanRsp of GetGoodsDetails.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetGoodsDetails;

public class BeanGetGoodsDetails extends BaseBeanReq<GetGoodsDetails> {
    /**
     * Unlike several shop requests here, siteid has no default and stays null until set.
     */
    public Object siteid;
    public Object userid;
    public Object goodsid;

    @Override
    public String myAddr() {
        return GetOnlineshopData.GetGoodsDetial;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetGoodsDetails>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetGoodsDetails>>() {
        };
    }

}
