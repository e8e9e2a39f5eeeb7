package cmj.baselibrary.gowhere;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.WebMessage;

/**
 * 统一跳转：链接类型 + id（深度链接、网页、广告、新闻列表）经路由打开对应页面
 */
public class ChoiceSkip {

    /**
     * 按类型打开页面。id 为详情的 id；formoid、fxuid 为分享来源（商城商品带上）
     *
     * @return 是否打开了页面
     */
    public static boolean commonGoWhere(Context context, String type, int id, String formoid, String fxuid) {
        if (context == null || type == null) return false;
        // Matches exact, case-sensitive strings; a type such as NewsDetail falls to default and
        // returns false.
        switch (type) {
            case "newsdetail":// 新闻
            // Falls through, so enrolment links open the same news detail route.
            case "enrolldetail":// 报名（新闻页展示）
                return open(context, "nyrb://news/NewsDetailsVC?newsid=" + id);
            case "atlasdetail":// 图集
                return open(context, "nyrb://news/AtlasDetailsVC?id=" + id);
            case "specialdetail":// 专题
                return open(context, "nyrb://news/NewsSpecialVC?id=" + id);
            case "livedetail":// 直播
                return open(context, "nyrb://news/LiveDetailsVC?liveid=" + id);
            case "livelist":// 直播首页
                return open(context, "nyrb://news/livelist");
            case "drawdetail":// 摇一摇详情
                return open(context, "nyrb://square/shakedetail?drawId=" + id);
            case "drawlist":// 摇一摇首页
                return open(context, "nyrb://square/shakehome");
            case "showlist":// 我秀
                return open(context, "nyrb://square/showlist");
            case "activelist":// 活动首页
            // These three types fall through to the same activity list as activelist.
            case "votelist":
            case "surveylist":
            case "enrolllist":
                return open(context, "nyrb://square/activelist");
            case "mallgoods":// 商城商品详情
                StringBuilder uri = new StringBuilder("nyrb://mall/productdetails?id=").append(id);
                if (!TextUtils.isEmpty(formoid)) uri.append("&formoid=").append(formoid);
                if (!TextUtils.isEmpty(fxuid)) uri.append("&fxuid=").append(fxuid);
                return open(context, uri.toString());
            default:
                return false;
        }
    }

    /**
     * 广告点击：url 为 {"type":..,"id":..} 时按类型打开，否则作为网页打开（isshowhead 为 0 时不显示标题栏）
     */
    public static boolean adListSkip(Context context, GetAdListResult ad) {
        if (context == null || ad == null || TextUtils.isEmpty(ad.getUrl())) return false;
        String url = ad.getUrl().trim();
        // Any url containing a brace takes the JSON path. For example {"type":"livedetail","id":7}
        // opens LiveDetailsVC?liveid=7.
        if (url.contains("{")) {
            try {
                JSONObject object = JSON.parseObject(url);
                String type = object.getString("type");
                Integer id = object.getInteger("id");
                // A missing id becomes 0. An unknown or missing type returns false through
                // commonGoWhere's guards.
                return commonGoWhere(context, type, id == null ? 0 : id, null, null);
            } catch (Exception e) {
                // 不是合法 JSON，不跳转
                return false;
            }
        }
        // isshowhead 0 hides the title bar, and any other value shows it.
        return openWeb(context, url, ad.getIsshowhead() != 0);
    }

    /**
     * 新闻列表点击：按 linktype 打开资讯、直播、图集、摇一摇或专题；articletype 14 的资讯打开外链
     */
    public static boolean newsListSkip(Context context, GetNewsListResult news) {
        if (context == null || news == null) return false;
        switch (news.linktype) {
            case 0:
            case 2:
            case 5:
            case 10:// 资讯
                // Type-14 articles open connecturl; if that is empty, openWeb returns false.
                if (news.articletype == 14) {
                    return openWeb(context, news.connecturl, true);
                }
                return open(context, "nyrb://news/NewsDetailsVC?newsid=" + news.newsid);
            case 4:// 直播
                return open(context, "nyrb://news/LiveDetailsVC?liveid=" + news.connectid);
            case 6:// 图集
                // Atlas links pass both the atlas id and the news id.
                return open(context, "nyrb://news/AtlasDetailsVC?id=" + news.connectid + "&newsid=" + news.newsid);
            case 7:// 摇一摇
                return open(context, "nyrb://square/shakedetail?drawId=" + news.connectid);
            case 8:// 专题
                return open(context, "nyrb://news/NewsSpecialVC?id=" + news.connectid);
            default:
                return false;
        }
    }

    /**
     * 在应用内网页页面打开 url
     */
    public static boolean openWeb(Context context, String url, boolean isShowHead) {
        if (TextUtils.isEmpty(url)) return false;
        Bundle bundle = new Bundle();
        bundle.putString("message", JSON.toJSONString(new WebMessage(url, isShowHead)));
        // 网页页面（ReaderWebviewActivity）读取的 url 与 isshowhead（0 表示隐藏标题栏）
        bundle.putString("url", url);
        // The flag is stored again as an int, 1 for shown and 0 for hidden.
        bundle.putInt("isshowhead", isShowHead ? 1 : 0);
        // The result is whatever the router reports about opening the page.
        return UIRouter.getInstance().openUri(context, "nyrb://app/ZXWebViewVC", bundle);
    }

    private static boolean open(Context context, String uri) {
        // Routes with no extras bundle; every parameter travels in the uri query.
        return UIRouter.getInstance().openUri(context, uri, null);
    }
}
