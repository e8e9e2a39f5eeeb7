/*
 * Data holder with an id and name plus a list of nested informat entries.
 */
package com.belranex.nydaily.responbean;

import java.util.ArrayList;
import java.util.List;

//订阅单个机构列表
public class GetInstitutionsSubscribeRsp {
    public int id;
    public String name;
    /**
     * Starts empty, so a fresh instance iterates as no entries rather than null.
     */
    public List<informat> information = new ArrayList<>();

    /**
     * Non-static inner class, so instances need an outer instance.
     */
    public class informat {
        public String indeximg;
        public int infoid;
        public String infoname;
        public String times;
    }


}
