/*
 * Institution category with an id, a name and an icon, the same shape as the shop category.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.institutions.classlist 机构分类
public class GetInstitutionsClasslistRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int cid;
    public String cname;
    public String icon;
}
