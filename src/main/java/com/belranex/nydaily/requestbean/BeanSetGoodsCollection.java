/*
 * Holds userid, siteid and goodsid for the GetOnlineshopData.SetGoodsColletion call, parsing the
 * reply as BaseBeanRsp<SetGoodsCollection>.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetGoodsCollection;

public class BeanSetGoodsCollection extends BaseBeanReq<SetGoodsCollection>{


    /**
     * userid :
     * siteid :
     * goodsid :
     */

    public Object userid;
    /**
     * Unlike the order beans, siteid here has no preset 10004 and starts null, so it holds only
     * what the caller assigns.
     */
    public Object siteid;
    public Object goodsid;

    @Override
    public String myAddr() {
        return GetOnlineshopData.SetGoodsColletion;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetGoodsCollection>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetGoodsCollection>>() {
        };
    }
}
