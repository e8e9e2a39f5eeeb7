/*
 * Holds goodsids, userid and siteid for the GetOnlineshopData.SetGoodsMoreColletion call, parsing
 * the reply as BaseBeanRsp<SetGoodsMoreCollection>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetGoodsMoreCollection;

public class BeanSetGoodsMoreCollection extends BaseBeanReq<SetGoodsMoreCollection>{

    /**
     * goodsids :
     * userid :
     * siteid :
     */

    public Object goodsids;
    public Object userid;
    public Object siteid;

    @Override
    public String myAddr() {
        return GetOnlineshopData.SetGoodsMoreColletion;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetGoodsMoreCollection>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetGoodsMoreCollection>>() {
        };
    }
}
