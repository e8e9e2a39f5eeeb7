/*
 * News item tied to a leader, carrying only an id, a title and a release time.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.institutions.governordetail 相关新闻
public class GetInstitutionsDetailNewsRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int infoid;
    public String title;
    public String releasetime;
}
