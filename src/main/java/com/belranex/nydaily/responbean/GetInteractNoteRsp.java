package com.belranex.nydaily.responbean;

import java.io.Serializable;

//互动资讯 提交信息 栏目
public class GetInteractNoteRsp implements Serializable {
    /**
     * Fixed at 1, so adding fields keeps earlier serialized forms readable.
     */
    private static final long serialVersionUID = 1L;
    public int id;
    //1文本 2图片  视频要单独加
    public int notetype;
    public int isenable;
    public String note;
    public String contract;
    public String contractName;
    public String telnumber;
    public String contractnote;
    public String addtime;
    public String imageurl;

}
