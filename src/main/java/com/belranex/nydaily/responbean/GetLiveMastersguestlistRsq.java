package com.belranex.nydaily.responbean;

import java.io.Serializable;

//输出：按顺序返回嘉宾主持人
public class GetLiveMastersguestlistRsq implements Serializable {
    private static final long serialVersionUID = 1L;

    public int mgid;
    //如果是主持人，这个字段为空
    public String taxis;
    public String mgname;
    public String introimg;
    public String introduce;
    public String mgnickname;
    //是否允许发言
    public boolean allowtoalk;
    //是否启用
    public boolean isenable;
    public int mgrole;
    public String mgpass;
    public String mgtime;


}
