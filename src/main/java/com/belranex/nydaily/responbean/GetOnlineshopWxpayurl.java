/*
 * WeChat Pay parameters parsed from the reply; the crowd-funding WeChat request reads its rows as
 * this type.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    微信支付参数
public class GetOnlineshopWxpayurl implements Serializable {
    private static final long serialVersionUID = 1L;
    public String partner;
    public String seller;
    public String privateKey;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
    /**
     * package is a reserved word in Java and cannot be used as a field name.
     */
    public String packageValue;
}
