/*
 * Request bean for the GetMnewAboutorguide address carrying one aboutorguide value, with replies
 * parsed as BaseBeanRsp of GetMnewAboutorguideRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMnewAboutorguideRsp;

public class GetMnewAboutorguideReq extends BaseBeanReq<GetMnewAboutorguideRsp> {


        /**
         * The deeper indentation of this field and of myAddr has no effect; both are ordinary
         * members of the class.
         */
        public Object aboutorguide;

        @Override
        public String myAddr() {
            return GetData.GetMnewAboutorguide;
        }




    @Override
    public TypeReference<BaseBeanRsp<GetMnewAboutorguideRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetMnewAboutorguideRsp>>() {
        };
    }
}
