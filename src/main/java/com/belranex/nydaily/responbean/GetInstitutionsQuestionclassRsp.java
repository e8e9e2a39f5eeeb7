/*
 * Serializable data holder pairing an int cid with a classname string.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//机构问答分类
public class GetInstitutionsQuestionclassRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int cid;
    public String classname;
}
