/*
 * Builds signed request URLs for the main, picture and forum back ends, plus a weather query URL,
 * and holds the Method names those back ends take. Each request method turns a bean into JSON with
 * fastjson and encrypts the JSON through Algorithm.DesEncrypt with KeyStr. A private builder then
 * signs the result with Algorithm.Md5Encrypt and joins base address, Method, Params and Sign. Any
 * exception is caught and becomes a null return, so callers must check for null. For POST calls,
 * requestPostJsonUrl and getPostParams split the same data: a URL carrying only Method, and a map
 * carrying Params and Sign.
 */
package com.belranex.nydaily.network;

import com.alibaba.fastjson.JSON;
import com.belranex.nydaily.App;
import com.belranex.nydaily.requestbean.BaseBeanReq;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class GetData {
    //网络访问地址
    public static final String url = System.getProperty("nydaily.url", "http://yapi.news.example:801/");
    //图片访问的地址
    public static final String picForUrl = System.getProperty("nydaily.picurl", "http://api.pictures.example/");
    //私钥
    public static final String KeyStr = "YOUR_SIGN_KEY";

    /**
     * Signs and assembles a query URL on the main base address. The signed text is KeyStr, the
     * literal Method, the method name, the literal Params, the encrypted params and KeyStr again,
     * encoded as GBK. For Method get.news.list and params P it reads KeyStr +
     * "Methodget.news.listParams" + P + KeyStr. Any change to the order or the literals changes
     * the Sign produced for the same request.
     */
    private final static String GetUrl(String Method, String Params) throws Exception {
        String dataUrl = "";
        //生成签名
        String Sign = Algorithm.Md5Encrypt(KeyStr + "Method" + Method + "Params" + Params + KeyStr, "GBK");
        //拼接url

        dataUrl = url + "?Method=" + Method + "&Params=" + Params + "&Sign=" + Sign;
        // Only this builder adds the siteid pair; the picture and forum builders leave it off. It
        // is appended after Sign, so the signature does not cover it.
        dataUrl += "&siteid=10004";
        //返回url
        return dataUrl;
    }


    /**
     * Returns a weather query URL for a place name: a fixed prefix, the name URL-encoded as UTF-8,
     * then a fixed suffix asking for Celsius units and JSON output.
     */
    public static String yahooWeather(String CityName) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://query.yahooapis.com/v1/public/yql?q=select%20*%20from%20weather.forecast%20where%20woeid%20in%20(select%20woeid%20from%20geo.places(1)%20where%20text=%22");
        try {
            // The name sits inside quoted text in the query, so encoding keeps spaces, quotes and
            // ampersands in it from breaking the URL; "New York" is inserted as New+York.
            builder.append(URLEncoder.encode(CityName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch does not run in practice; if
            // it did, the name would be left out and the URL still returned.
            e.printStackTrace();
        }
        builder.append("%22)%20and%20u=%22c%22&format=json&env=store://datatables.org/alltableswithkeys");
        return builder.toString();
    }


    /**
     * Encrypts the bean's JSON with KeyStr and returns a signed URL on the forum address bbsUrl.
     * It returns null if serialising, encrypting or signing throws.
     */
    public static String requestBBSUrl(String Method, Object bean) {
        String dataUrl = null;
        try {
            //加密
            String string = JSON.toJSONString(bean);
            String Params = Algorithm.DesEncrypt(string, KeyStr);
            //生成URL
            dataUrl = GetBBSUrl(Method, Params);
        } catch (Exception e) {
            // The exception is logged and not rethrown, leaving dataUrl null for the caller.
            App.getInstance().Log.e(e);
        }
        return dataUrl;
    }

    /**
     * Same signing scheme as GetUrl, but on the picture address picForUrl and without the siteid
     * pair.
     */
    private final static String GetPicUrl(String Method, String Params) throws Exception {
        String dataUrl = "";
        //生成签名
        String Sign = Algorithm.Md5Encrypt(KeyStr + "Method" + Method + "Params" + Params + KeyStr, "GBK");
        //拼接url
        dataUrl = picForUrl + "?Method=" + Method + "&Params=" + Params + "&Sign=" + Sign;
        //返回url
        return dataUrl;
    }

    //BBS链接
    private final static String GetBBSUrl(String Method, String Params) throws Exception {
        // bbsUrl is declared further down the class. Reading it here is fine, because static field
        // initialisers run when the class is initialised and none of them calls a method of this
        // class.
        String dataUrl = "";
        //生成签名
        String Sign = Algorithm.Md5Encrypt(KeyStr + "Method" + Method + "Params" + Params + KeyStr, "GBK");
        //拼接url
        dataUrl = bbsUrl + "?Method=" + Method + "&Params=" + Params + "&Sign=" + Sign;
        //返回url
        return dataUrl;
    }


    /**
     * Picture-service counterpart of requestBBSUrl: the same JSON and encryption steps, with the
     * URL built by GetPicUrl; returns null on any exception.
     */
    public static String requestPicUrl(String Method, Object bean) {
        String dataUrl = null;
        try {
            //加密
            String string = JSON.toJSONString(bean);
            String Params = Algorithm.DesEncrypt(string, KeyStr);
            //生成URL
            dataUrl = GetPicUrl(Method, Params);
        } catch (Exception e) {
            App.getInstance().Log.e(e);
        }
        return dataUrl;
    }

    /**
     * Main-API variant that takes an explicit Method name and any bean; through GetUrl the URL
     * also carries siteid.
     */
    public static String requestUrl(String Method, Object bean) {
        String dataUrl = null;
        try {
            //加密
            String string = JSON.toJSONString(bean);
            String Params = Algorithm.DesEncrypt(string, KeyStr);
            //生成URL
            dataUrl = GetUrl(Method, Params);
        } catch (Exception e) {
            App.getInstance().Log.e(e);
        }
        return dataUrl;
    }

    /**
     * Like requestUrl, but takes the Method from bean.myAddr(), so each request bean names its own
     * endpoint.
     */
    public static <T> String requestJsonUrl(BaseBeanReq<T> bean) {
        String dataUrl = null;
        try {
            //加密
            App.getInstance().Log.e(JSON.toJSONString(bean));
            // The URL is built twice, once for the log and once for the return, and each build
            // repeats the encryption. The logged and returned strings match only as long as
            // DesEncrypt gives the same output for the same input.
            App.getInstance().Log.e(GetUrl(bean.myAddr(), Algorithm.DesEncrypt(JSON.toJSONString(bean), KeyStr)));
            dataUrl = GetUrl(bean.myAddr(), Algorithm.DesEncrypt(JSON.toJSONString(bean), KeyStr));
        } catch (Exception e) {
            App.getInstance().Log.e(e);
        }
        return dataUrl;
    }

    /**
     * URL half of a POST request: base address plus the Method from bean.myAddr(), with no Params,
     * Sign or siteid. The body comes from getPostParams called with the same bean.
     */
    public static <T> String requestPostJsonUrl(BaseBeanReq<T> bean) {
        String dataUrl = null;
        try {
            dataUrl = url + "?Method=" + bean.myAddr();
        } catch (Exception e) {
        }
        return dataUrl;
    }

    /**
     * Body half of a POST request. Encrypts the bean's JSON and signs it with the same formula as
     * GetUrl, then returns a two-entry map keyed Params and Sign.
     */
    public static <T> Map<String, String> getPostParams(BaseBeanReq<T> bean) {
        Map<String, String> params = null;
        try {
            String Params = Algorithm.DesEncrypt(JSON.toJSONString(bean), KeyStr);
            String Sign = Algorithm.Md5Encrypt(KeyStr + "Method" + bean.myAddr() + "Params" + Params + KeyStr, "GBK");
            // The map is created only after both steps succeed. On any exception the method
            // returns null rather than a partial map, and the exception is dropped without
            // logging.
            params = new HashMap<String, String>();
            params.put("Params", Params);
            params.put("Sign", Sign);
        } catch (Exception e) {
        }
        return params;
    }

    /**
     * Forum base address, which the nydaily.bbsurl system property can override; only GetBBSUrl
     * reads it.
     */
    public static final String bbsUrl = System.getProperty("nydaily.bbsurl", "http://bbs.forum.example/services/resetUserServer.aspx");
    /**
     * The strings from here on are Method values passed to the URL builders. They are mutable
     * statics, so code that reassigns one changes the endpoint for every later caller.
     */
    public static String GetReporterRewardlog = "get.reporter.rewardlog";
    public static String GetReporterAlipayurl = "get.reporter.alipayurl";
    public static String GetReporterWxpayurl = "get.reporter.wxpayurl";
    //视频上传
    public static String SetVideoAdd = "set.video.add";
    public static String GetLiveMastersguestlist = "get.live.mastersguestlist";
    public static String SetLiveDelspeak = "set.live.delspeak";
    public static String SetLiveSspeaktop = "set.live.speaktop";


    public static String GetLiveFlowers = "get.live.flowers";
    public static String SetLiveFlowers = "set.live.flowers";

    public static String GetMobileGclist = "get.mobile.gclist";
    public static String GetVideolist = "get.video.list";
    public static String GetMemberNotify = "get.member.notify";
    //签到记录
    public static String GetMerberSignlog = "get.member.signlog";
    public static String GetSurveydetial = "get.survey.detial";
    public static String SetDiscussDel = "set.discuss.del";
    public static String GetSurveylist = "get.survey.list";
    public static String GetActivestatesList = "get.activestates.list";
    /**
     * Holds the same value as SetInteractDetial further down; either name sends the same Method.
     */
    public static String SetInteractDetialList = "set.interact.detial";
    //删除评论
    public static String SetInteractCommentDetele = "set.interact.commentdelete";
    public static String SetInteractCommentSupport = "set.interact.commentsupport";
    public static String GetDiscussTop = "get.discuss.top";
    /**
     * Holds the same value as GetInteractCommentListv1 further down; the two names differ only in
     * case.
     */
    public static String GetInteractCommentlistv1 = "get.interact.commentlistv1";
    public static String GetInteractCommentSupportList = "get.interact.commentsupportlist";
    public static String GetMediaClasslist = "get.media.classlist";
    public static String GetMediaComment = "get.media.comment";
    public static String GetInstitutionsComment = "get.institutions.comment";
    public static String SetMediaComment = "set.media.comment";
    public static String SetInstitutionsComment = "set.institutions.comment";

    //服务
    public static String GetInstitutionsGovernorList = "get.institutions.governorlist";
    public static String GetInstitutionsGovernorDetail = "get.institutions.governordetail";
    public static String GetInstitutionsDetail = "get.institutions.details";
    public static String GetMobileProtocal = "get.mobile.protocol";
    public static String GetConponcheck = "get.coupon.check";
    public static String SetConponcheck = "set.coupon.check";
    public static String SetMemberLogin = "set.member.login";
    public static String SetMemberRegister = "set.member.register";
    public static String SmsSendcode = "set.sms.sendcode";//获取验证码


    public static String GetNewsList = "get.news.list";
    public static String GetNewsPicture = "get.news.picture";
    /**
     * Holds the same value as NextcolumnList further down.
     */
    public static String GetNextcolumnList = "get.nextcolumn.list";
    //图集的列表
    public static String GetAtlasList = "get.atlas.list";
    //图集详情
    public static String GetAtlasDetial = "get.atlas.detial";

    /**
     * The value goes into both the URL and the signed text unchanged, so spellings such as detial
     * must be kept exactly as shown.
     */
    public static String GetNewssDetial = "get.news.detial";

    //点赞
    public static String SetNewsSupport = "set.news.support";
    public static String GetLiveOnline = "get.live.online";
    public static String GetDiscussList = "get.discuss.list";
    public static String GetLiveSpeak = "get.live.speak";

    public static String GetLiveDetial = "get.live.detial";

    public static String GetAdList = "get.ad.list";
    public static String GetMemberActive = "get.member.active";
    public static String SetDiscussList = "set.discuss.list";
    public static String GetPlugList = "get.plug.list";
    public static String GetGoodsList = "get.goods.list";
    //签到
    public static String SetMemberSignin = "set.member.signrecord";

    //获取是否签到
    public static String GetMemberSignin = "get.member.signin";

    public static String SetSourceAdd = "set.source.add";
    public static String SetPictureAdd = "set.picture.add";
    public static String SetLiveSupport = "set.live.support";
    public static String SetLiveSpeak = "set.live.speak";
    public static String GetActiveList = "get.active.list";
    public static String GetActivityList = "get.activity.list";
    public static String GetVideoDetial = "get.video.detial";
    public static String GetDrawLuck = "get.draw.lucky";
    public static String SetLiveMasterspeak = "set.live.masterspeak";
    public static String SetMemberCollection = "set.member.collection";

    /**
     * Its value is set.delete.collection, so this name sends the delete Method despite the Update
     * prefix.
     */
    public static String UpdateMemberCollection = "set.delete.collection";
    public static String GetMembercollection = "get.member.collection";
    public static String GetMemberApplcollection = "get.member.applcollection";
    public static String SetMemberApplcollection = "set.member.applcollection";
    public static String UpdateMemberApplcollection = "update.member.applcollection";
    public static String SetMobilePushuser = "set.mobile.pushuser";

    public static String GetDrawUserlist = "get.draw.userlist";
    public static String SetDrawAddinfo = "set.draw.addinfo";
    public static String SetMemberOtherlogin = "set.member.otherlogin";
    public static String SetMemberOtherRegister = "set.member.otherregister";
    public static String UpdateMemberInformation = "set.member.information";
    public static String GetMobilePushmsg = "get.mobile.pushmsg";
    public static String GetMnewAboutorguide = "get.mnew.aboutorguide";
    public static String SetMnewFeedback = "set.mnew.feedback";
    /**
     * Holds the same value as AreaList further down.
     */
    public static String GetAreaList = "get.area.list";
    public static String GetMerchantList = "get.merchant.list";
    //团购
    public static String GetColumnTuanList = "get.goodsgroup.list";
    public static String GetGoodsDetial = "get.goods.detial";
    public static String GetGoodsCommentList = "get.goodscomment.list";
    public static String SetGoodsCommentList = "set.goodscomment.list";
    public static String GetDeliveryWay = "get.delivery.way";
    public static String SetOrderCreate = "set.order.create";
    public static String GetOrderDetial = "get.order.detial";
    public static String TbPayuri = "get.tb.payuri";
    public static String WxPayuri = "get.wx.payuri";
    public static String OrderPay = "get.order.pay";
    public static String GetMerchantDetial = "get.merchant.detial";
    public static String getMerchantTuanList = "get.merchanttuan.list";
    public static String GetMerchantcommendList = "get.merchantcommend.list";
    public static String GetMerchantreplyList = "get.merchantreply.list";
    public static String SetMerchantRepley = "set.merchantreply.list";
    public static String SetMemberShopcollection = "set.member.shopcollection";
    public static String GetDrawList = "get.draw.list";
    public static String GetProjectDetial = "get.project.detial";
    public static String GetSourceDetial = "get.source.detial";
    public static String SetMemberModifypwd = "set.member.modifypwd";
    public static String SetMemberRepwd = "set.member.repwd";
    public static String GetAboutnewsList = "get.aboutnews.list";
    public static String GetVoteList = "get.vote.list";
    public static String GetVoteDetial = "get.vote.detail";
    public static String GetDrawDetail = "get.draw.detail";
    public static String GetDrawWinner = "get.draw.winner";
    public static String GetDrawShopdetail = "get.draw.shopdetail";
    public static String GetBbsList = "get.bbs.topiclist";

    public static String GetDrawAwarddetail = "get.draw.awarddetail";
    public static String SetDiscussTop = "set.discuss.top";
    /**
     * Holds the same value as GetOrderList further down.
     */
    public static String OrderList = "get.order.list";
    public static String NextcolumnList = "get.nextcolumn.list";
    public static String SetUserLogin = "set.user.login";
    public static String ShopclassList = "get.shopclass.list";
    //版本更新
    public static String GetMobileVersion = "get.mobile.version";

    //地区
    public static String AreaList = "get.area.list";
    public static String UpdateMemberAppshop = "set.member.appshop";
    public static String GetMemberAppshop = "get.member.appshop";
    public static String GetShopCheck = "get.shop.check";
    public static String setShopCheck = "set.shop.check";
    //   订单列表
    public static String getMerchantOrderList = "get.merchant.orderlist";

    //申请退款
    public static String setOrderRefundApply = "set.order.refundapply";

    public static String SetDrawReceive = "set.draw.receive";

    //会员等级
    public static String GetMemberLevelinfo = "get.member.levelinfo";
    //更多的团购
    public static String GetGoodsgroupMore = "get.goodsgroup.more";
    //音频上传
    public static String Upload_Audio = "set.audio.add";
    //积分记录
    public static String GetMemberScorelog = "get.member.scorelog";
    //积分规则
    public static String GetMemberIntegralrole = "get.member.integralrole";
    //会员资料
    public static String GetMemberInformation = "get.member.information";
    //广告点击统计
    public static String SetAdreadAdd = "set.adread.add";

    public static String GetInteractList = "get.interact.list";
    public static String GetInteractCommentList = "get.interact.commentlist";
    public static String GetSourceList = "get.source.list";
    public static String GetSourceCommentList = "get.source.commentlist";
    //分享列表
    public static String GetSourceShareList = "get.source.sharelist";
    public static String GetSourcePraiseList = "get.source.praiselist";
    public static String SetInteractComment = "set.interact.commentadd";
    public static String SetInteractCommentdelete = "set.interact.commentdelete";
    public static String SetSourceComment = "set.source.commentadd";
    public static String SetSourceSharePraise = "set.source.sharepraise";

    public static String SetInteractDetial = "set.interact.detial";
    public static String GetInteractDetails = "get.interact.detial";
    public static String SetInteractAdd = "set.interact.add";
    public static String SetInteractList = "set.interact.list";
    public static String GetInteractColumnlist = "get.interact.columnlist";
    public static String GetSourceFellows = "get.source.fellows";
    public static String GetInteractTopiclist = "get.interact.topiclist";
    public static String GetInteractTopicDetail = "get.interact.topicdetail";

    //删除订单
    public static String SetOrderDelete = "set.order.delete";
    public static String GetHotsearchList = "get.hotsearch.list";
    //    频道广告
    public static String GetNewsadList = "get.newsad.list";

    public static String GetKeywordList = "get.keyword.list";
    public static String GetInteractCommentListv1 = "get.interact.commentlistv1";


    //    -------------------------------圈子中方法 ----------------------------------------
//    圈子 子栏目
    public static String GetSquareCategory = "get.square.category";
    public static String GetSquareSupport = "get.square.support";
    public static String GetSquareShopbrandname = "get.square.shopbrandname";
    //    订单列表
    public static String GetOrderList = "get.order.list";
    //    取消订单
    public static String SetOrderCancel = "set.order.cancel";
//   留言板
    public static String GetInteractNote = "get.interact.note";
    /**
     * member 账户
     */
    // 获取账户余额
    public static String GetMerberBalance = "get.member.balance";
    //更新账户余额
    public static String UpdateMemberBalance = "update.member.balance";
    // 交易记录
    public static String GetMemberTradrecords = "get.member.tradrecords";
    public static String GetMemberMessageCheck = "get.member.messagecheck";
    ////联系我们
    public static String GetContactUs = "get.contact.us";
    ////打赏
    public static String SetRewardPay = "set.reward.pay";
    public static String SetHomeaccountAdd = "set.homeaccount.add";
    public static String GetHomerelationMailstate = "get.homerelation.mailstate";
    public static String GetBlockguideList = "get.blockguide.list";


    public static String GetHomerelationCheck = "get.homerelation.check";
    public static String UpdateHomerelationAdd = "update.homerelation.add";
    public static String UpdateHomeaccountAdd = "update.homeaccount.add";

    public static String GetHomerelationList = "get.homerelation.list";
    public static String GetHomerelationroleList = "get.homerelationrole.list";
    public static String SetHomerelationAdd = "set.homerelation.add";
    //    获取评论信息
    public static String GetSourceReply = "get.source.reply";
    public static String SetSourceReply = "set.source.reply";

    public static String GetReadAlipayurl = "get.read.alipayurl";

    public static String GetReadWxpayurl = "get.read.wxpayurl";





    /**
     * Public and mutable like the Method names above, so its value is whatever was last assigned.
     */
    public static  String APP_ID = "YOUR_WECHAT_APP_ID";
/**
 * Process-wide mutable ints that start at 0 and are shared by every reader of this class; nothing
 * in this class updates or resets them.
 */
public static  int  scrollviewY = 0;
    public static  int  ipositon= 0;

}
