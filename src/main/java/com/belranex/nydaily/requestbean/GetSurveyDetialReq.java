/*
 * Request for the GetData.GetSurveydetial endpoint, decoded as BaseBeanRsp<GetSurveyDetialRsp>. It
 * carries themeid and userid.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetSurveyDetialRsp;

public class GetSurveyDetialReq extends BaseBeanReq<GetSurveyDetialRsp> {

    public Object themeid;
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.GetSurveydetial;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetSurveyDetialRsp>> myTypeReference() {
        // The anonymous subclass captures BaseBeanRsp<GetSurveyDetialRsp>, so fastjson can build
        // the nested type.
        return new TypeReference<BaseBeanRsp<GetSurveyDetialRsp>>() {};
    }

}
