/*
 * Institution detail page; isorder is an integer flag and the other fields are descriptive
 * strings.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.institutions.details 机构详情
public class GetInstituDetailsRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int institutionid;
    public String institutionname;
    public String image;
    public String description;
    public String address;
    public String tel;
    public int isorder;
}
