/*
 * Institution news detail with the title, the source institution's name, the release time, the
 * body text and a comment count.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.institutions.infodetail 信息详情
public class GetInstitutionsInfodetailRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int infoid;
    public String title;
    public String institutionname;
    public String releasetime;
    public String description;
    public int commentcount;
}
