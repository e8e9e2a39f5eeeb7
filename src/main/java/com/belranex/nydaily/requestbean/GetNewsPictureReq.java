/*
 * Request bean for the GetNewsPicture address with column, place, gallery, picture-size and topnum
 * fields, parsed as BaseBeanRsp of GetNewsPictureRsp.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetNewsPictureRsp;

public class GetNewsPictureReq extends BaseBeanReq<GetNewsPictureRsp>{
    public Object coulmntype;
    /**
     * Unlike GetMerchanttuanListReq, place and the picture sizes have no defaults here and start
     * as null.
     */
    public Object place;
    public Object gallery;
    public Object picwidth;
    public Object picheight;
    public Object topnum;


    @Override
    public String myAddr() {
       return GetData.GetNewsPicture;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetNewsPictureRsp>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<GetNewsPictureRsp>>() {
        };
    }
}
