/*
 * Institution list row; isorder, ismedia and cid are integers, and cid has the same name as the id
 * in the category list.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.institutions.list 机构列表
public class GetInstitutionsListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int institutionid;
    public String institutionname;
    public String image;
    public String description;
    public int isorder;
    public int ismedia;
    public int cid;
}
