package com.belranex.nydaily.responbean;

import com.belranex.nydaily.tools.CaptureUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable
public class GetNewsDetialRsp {
    /**
     * ORMLite assigns this id when a row is created, so callers leave it unset on insert.
     */
    @DatabaseField(generatedId = true)
    public int id;
    /**
     * Renaming any annotated field changes its column name, so rows stored under the old name
     * would no longer map back.
     */
    @DatabaseField
    public String seokeyword;
    @DatabaseField
    public String supportnum;
    @DatabaseField
    public String plnum;
    @DatabaseField
    public int admirecount;
    //互动专题标记0有1无
    @DatabaseField
    public int issupport;
    //更新时间
    @DatabaseField
    public String updatetime;
    //文章类型1文字2窗口3外链
    @DatabaseField
    public int articletype;
    @DatabaseField
    public int newsid;
    //来源
    @DatabaseField
    public String newsorigin;
    //文章类型2,3的跳转
    @DatabaseField
    public String url;
    @DatabaseField
    public String bodys;
    //是否收藏
    @DatabaseField
    public int iscollection;
    //点击量
    @DatabaseField
    public int clicknum;
    @DatabaseField
    public String breviaryimges;
    @DatabaseField
    public String notes;
    //返回0为不加载  1为加载评论视图
    @DatabaseField
    public boolean setcomment;

    @DatabaseField
    public String applyorsurvey;

    @DatabaseField
    public String reportercheck;
    @DatabaseField
    public String cellphonetlilte;
    @DatabaseField
    public String padtlilte;

    @DatabaseField
    public String gift;
    @DatabaseField
    public int reporterid;//作者Id
    @DatabaseField
    public String reportername;//作者姓名
    @DatabaseField
    public String reporterportrait;//作者头像

    @DatabaseField
    public int connectid;//相关连接新闻ID
    @DatabaseField
    public int isscreenread;//屏幕阅读是否开启
    @DatabaseField
    public String connecttitle;//相关连接Title


    /**
     * ORMLite does not persist methods, and the result depends only on source.
     */
    public List<String[]> getImageList(String source) {
        CaptureUtil captureUtil = new CaptureUtil();//提供处理图片为文本 的工具类
        String regexImage = "<img.*?src=\"&need;\".*?>";
        //转换新闻数据图片集合
        return captureUtil.sourceToList(source, regexImage);
    }


}
