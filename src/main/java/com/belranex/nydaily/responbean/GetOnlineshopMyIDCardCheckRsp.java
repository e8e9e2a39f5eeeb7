/*
 * Real-name check reply with a status, a message and the stored name and ID number strings.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.onlineshop.myidcardcheck 实名认证
public class GetOnlineshopMyIDCardCheckRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int state;
    public String msg;
    public String realname;
    public String idcard;
}
