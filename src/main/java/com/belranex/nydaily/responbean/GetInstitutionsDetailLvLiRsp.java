/*
 * One leader's profile from the governor detail call: id, name, photo, details text and resume
 * text.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.institutions.governordetail 履历
public class GetInstitutionsDetailLvLiRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int governorid;
    public String governorname;
    public String image;
    public String details;
    public String resume;
}
