/*
 * Request bean for GetData.SetSourceAdd that bundles a submission's title, details, audio, image
 * and video fields, contact and topic fields, with SmsSendcodeBean reused as the reply payload
 * type.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeBean;

public class BeanSetSourceAdd extends BaseBeanReq<SmsSendcodeBean> {
    public Object audios;
    public Object details;
    public Object images;
    /**
     * The paging fields sit beside the submission fields; if left unset they stay null, like every
     * other Object field here.
     */
    public Object pageIndex;
    public Object pageSize;
    public Object phone;
    public Object provideway;
    public Object sourcetype;
    public Object sourceway;
    public Object title;
    public Object topicid;
    public Object userid;
    public Object username;
    public Object videos;

    @Override
    public String myAddr() {
        return GetData.SetSourceAdd;
    }

    @Override
    public TypeReference<BaseBeanRsp<SmsSendcodeBean>> myTypeReference() {
        return new TypeReference<BaseBeanRsp<SmsSendcodeBean>>() {
        };
    }
}
