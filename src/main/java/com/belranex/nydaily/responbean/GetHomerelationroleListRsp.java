/*
 * A selectable family role, made of a numeric id and a display name.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.homerelationrole.list 家庭角色
public class GetHomerelationroleListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int roleid;
    public String rolename;
}
