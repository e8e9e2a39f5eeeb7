/*
 * Serializable data holder for one column: an id, a name, a template code, 0/1 integer flags, tip
 * strings and an outlink string. The fixed serialVersionUID keeps serialized forms readable across
 * compatible field changes.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//互动咨询栏目列表
public class GetInteractColumnlistRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    public int columnid;
    public String columnname;
    //1脸书样式 2图文列表样式
    public int columntemplate;
    //1为外链 0为内链
    public int isoutlink;
    //1需要实名 0不需要实名
    public int isreporter;
    //1需要实名 0不需要实名
    public int issmallreporter;
    public int ismerchant;
    //提示信息
    public String notreportertip;
    public String notshoptip;
    public String notsmallreportertip;
    public String notusertip;
    public String outlink;
}
