/*
 * Request bean for GetOnlineshopData.SetOnlineshopRedpacketdetail that picks one red packet by
 * rpid for a userid, with the reply parsed as BaseBeanRsp of SetOnlineshopRedpacketdetail.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetOnlineshopRedpacketdetail;

public class BeanSetOnlineshopRedpacketdetail extends BaseBeanReq<SetOnlineshopRedpacketdetail> {
    public Object userid;
    public Object rpid;
    /**
     * Starts as the Integer 10004 unless the caller reassigns it.
     */
    public Object siteid=10004;

    @Override
    public String myAddr() {
        return GetOnlineshopData.SetOnlineshopRedpacketdetail;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetOnlineshopRedpacketdetail>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SetOnlineshopRedpacketdetail>>() {
        };
    }
}
