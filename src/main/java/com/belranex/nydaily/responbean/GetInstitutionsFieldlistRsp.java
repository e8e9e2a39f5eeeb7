/*
 * Field-of-work option for institutions, made of an id and a name.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.institutions.fieldlist 领域
public class GetInstitutionsFieldlistRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int fieldid;
    public String fieldname;
}
