/*
 * Push message row whose content starts as an empty string rather than null.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.push.list 推送列表
public class GetPushListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int id;
    public String content = "";
    public String sendtime;
}
