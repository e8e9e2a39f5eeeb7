/*
 * Request bean for GetData.GetAboutnewsList that asks for news tied to a newsid, with picheight,
 * picwidth and a rowsnumber, and parses the reply as BaseBeanRsp of GetNewsListRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetNewsListRsp;

public class GetAboutnewsList extends BaseBeanReq<GetNewsListRsp> {

    public Object newsid;
    public Object picheight;
    public Object picwidth;
    public Object rowsnumber;

    @Override
    public String myAddr() {
        return GetData.GetAboutnewsList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetNewsListRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetNewsListRsp>>(){};
    }
}
