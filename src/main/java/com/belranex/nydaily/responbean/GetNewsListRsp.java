package com.belranex.nydaily.responbean;

import java.io.Serializable;

//   /PlatformAPI/GetNewsList   新闻列表
public class GetNewsListRsp implements Serializable {
//    输出：按顺序返回每篇文章
    //用于区分文章的唯一标识
    public int newsid;
    //文章标题
    public String tlilte;
    //文章简单通述
    public String notes;
    //文章微语
    public String veer;
    /**
     * No serialVersionUID is declared, so any field change breaks earlier serialized forms.
     */
    public int linktype;
    //业务类型 1：文字,2：窗口，3：外链
    public int articletype;
    //访问外链 articletype=2时为窗口URL，articletype=3时为访问外站URL
    public String connecturl;
    //小图1-2，大图1
    public int isbigimgmodal;
    //是否有图  articletype=2时，该字段为0时为纯文字,articletype=1时，该字段大于0时，表示即有图的WEB文章
    public int existimages;
    public String breviaryimges;
//    分站文章表标题字体颜色 返回十六进制颜色代码#000000
    public String fontcolor;
//    文章更新时间
    public long updatetime;
//    分站文章分类，分站首页头条新闻的categoryid为1
    public int categoryid;
    /**
     * plnum is an int here but a String in GetNewsDetialRsp, and updatetime is a long here but a
     * String there.
     */
    public int plnum;
//    分站文章阅读量 目前供分站新闻废弃
    public int clickNum;
    public int connectid;
    public String seokeyword;
    public int livemodel;





//    输入输出：
    public int istop;

//    输出：
    public int iscommend;

}
