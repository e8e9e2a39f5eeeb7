/*
 * Plain data holder with scalar question fields and a list of nested answerdata entries, with no
 * behavior.
 */
package com.belranex.nydaily.responbean;

import java.util.ArrayList;
import java.util.List;

//机构问答详情
public class GetInstitutionsQuestiondetailRsp {
    public String classname;
    public int commentnum;
    public String description;
    public String filedname;
    public String questionclassname;
    public int questionid;
    public String realname;
    public String releasetime;
    public int state;
    public String stateinfo;
    public String title;
    /**
     * Starts as an empty ArrayList, so iterating a fresh instance yields nothing instead of
     * throwing.
     */
    public List<answerdata> answerdata = new ArrayList<>();

    /**
     * Non-static inner class, so each instance needs an enclosing outer instance.
     */
    public class answerdata {
        public String XenDomU;
        public int answerid;
        public String createtime;
        public String notes;
    }

}
