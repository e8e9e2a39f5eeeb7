/*
 * Flat data holder with int ids, counts and state plus string text fields, and no methods.
 */
package com.belranex.nydaily.responbean;

//机构问答列表
public class GetInstitutionsQuestionlistRsp {
    public String classname;
    public int commentnum;
    public String filedname;
    public int questionid;
    public String releasetime;
    public int state;
    public String stateinfo;
    public String title;
}
