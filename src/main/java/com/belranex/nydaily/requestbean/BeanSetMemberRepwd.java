/*
 * Request bean for GetData.SetMemberRepwd carrying a code and a newpwd; myTypeReference makes the
 * reply parse as BaseBeanRsp of SetMemberResetPW.
 */
package com.belranex.nydaily.requestbean;

import com.alibaba.fastjson.TypeReference;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetMemberResetPW;

public class BeanSetMemberRepwd extends BaseBeanReq<SetMemberResetPW>{
    /**
     * Both fields are typed Object, so nothing here limits the code or password to text or digits.
     */
    public Object code;
    public Object newpwd;

    @Override
    public String myAddr() {
        return GetData.SetMemberRepwd;
    }

    @Override
    public TypeReference<BaseBeanRsp<SetMemberResetPW>> myTypeReference() {
        return  new TypeReference<BaseBeanRsp<SetMemberResetPW>>(){};
    }
}
