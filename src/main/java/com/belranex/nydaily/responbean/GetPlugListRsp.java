/*
 * Service plugin tile with an id, a name, an icon, the Plugaddress target and an isshowhead flag.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.plug.list 服务插件
public class GetPlugListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int plugid;
    public String plugname;
    public String icon;
    public String Plugaddress;
    public int isshowhead;
}
