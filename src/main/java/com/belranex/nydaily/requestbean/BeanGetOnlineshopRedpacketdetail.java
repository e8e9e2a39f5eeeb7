/*
 * Holds rpid, userid and siteid for the GetOnlineshopRedpacketdetail call; myAddr supplies that
 * address from GetOnlineshopData and myTypeReference supplies the matching BaseBeanRsp reply type.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetOnlineshopData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopRedpacketdetail;

public class BeanGetOnlineshopRedpacketdetail  extends BaseBeanReq<GetOnlineshopRedpacketdetail>{
    /**
     * rpid :
     * userid :
     * siteid : 10004
     */
    public Object rpid;
    public Object userid;
    public int siteid = 10004;


    @Override
    public String myAddr() {
        return GetOnlineshopData.GetOnlineshopRedpacketdetail;
    }


    @Override
    public TypeReference<BaseBeanRsp<GetOnlineshopRedpacketdetail>> myTypeReference() {
        // The anonymous subclass keeps the generic argument readable to fastjson at run time.
        return new TypeReference<BaseBeanRsp<GetOnlineshopRedpacketdetail>>() {
        };
    }
}
