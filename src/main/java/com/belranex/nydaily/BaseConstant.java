package com.belranex.nydaily;

/**
 * 常量：Intent / Bundle 的键和广告类型
 */
public class BaseConstant {
    //新闻id（int）；推送列表直接用 "newsId"，与此一致
    public static final String NEWS_ID = "newsId";
    //图集关联id（int）
    public static final String CONNECT_ID = "connectid";
    //栏目实体（Serializable GetNextcolumnListRsp）
    public static final String BEAN = "bean";
    //商品详情id（int）
    public static final String SQUAREDETIAL_ID = "squaredetialid";
    //爱秀id（int）
    public static final String SHOW_ID = "showid";
    //广场分类（Serializable GetSquareCategoryRsp）
    public static final String SQUARECATEGORY_ID = "squarecategory";
    //网页地址；ReaderWebviewActivity 读取 "url"
    public static final String WEBURL = "url";
    //通用数据键
    public static final String DATA_KEY = "data";
    //广告类型：启动页广告
    public static final String WELCOMEAD = "welcomead";
    //广告类型：首页弹窗广告
    public static final String TANCHUANGAD = "tanchuangad";
}
