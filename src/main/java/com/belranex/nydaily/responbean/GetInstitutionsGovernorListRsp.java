/*
 * Leader list row that holds a nested list of related news items.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//    get.institutions.governorlist 领导列表
public class GetInstitutionsGovernorListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int governorid;
    public String governorname;
    public String details;
    public String image;
    /**
     * Starts as an empty list, so it is non-null unless the reply sets the key to null.
     */
    public List<Infolist> infolist = new ArrayList<Infolist>();

    /**
     * Declared static and nested so fastjson can instantiate each news item.
     */
    public static class Infolist implements Serializable {
        private static final long serialVersionUID = 1L;
        public int infoid;
        public String title;
    }
}
