package com.belranex.nydaily.responbean;

//mnews分站 更多关于导引
public class GetMnewAboutorguideRsp {

    public int aboutorguideid;
    public String aboutorguidetitle;
    public String aboutorguidetext;
    public String aboutorguidetime;
    public int aboutorguidetype;
    public String aboutorguidetimage;
}
