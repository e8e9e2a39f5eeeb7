/*
 * Request built on sourceid and userid that targets GetData.SetInteractDetialList. It reads the
 * reply as BaseBeanRsp of GetInteractDetialBean.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractDetialBean;

public class BeanGetInteractDetial extends BaseBeanReq<GetInteractDetialBean> {
    public Object sourceid;
    public Object userid;

    @Override
    public String myAddr() {
        return GetData.SetInteractDetialList;
    }

    @Override
    public TypeReference<BaseBeanRsp<GetInteractDetialBean>> myTypeReference() {
        // Each call returns a new anonymous TypeReference that captures the generic type.
        return new TypeReference<BaseBeanRsp<GetInteractDetialBean>>() {
        };
    }

}
