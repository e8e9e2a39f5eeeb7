/*
 * Turns an ad click into navigation. A string containing "{" is parsed as JSON with "type" and
 * "id": the type picks the target activity, and the id goes in as that screen's extra. Any other
 * non-empty string opens in the web reader activity. Every JSON target except the activity-list
 * group also gets "isAdReadAdd" = true. Some targets start through IntentUtils and others straight
 * through context.startActivity.
 */
package com.belranex.nydaily.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.mall.GoodsDetailsActivity;
import com.belranex.nydaily.mall.MallSearchActivity;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.responbean.GetSquareCategoryRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.square.ActivityMoveDiscloseList;
import com.belranex.nydaily.square.DrawDetailActivity;
import com.belranex.nydaily.square.LiveDetailsActivity;
import com.belranex.nydaily.square.ReaderWebviewActivity;
import com.belranex.nydaily.square.RecommendCategoryActivity;
import com.belranex.nydaily.square.RecommendGoodsDetailsActivity;
import com.belranex.nydaily.square.ShakeListActivity;
import com.belranex.nydaily.square.SquareActiveListActivity;
import com.belranex.nydaily.square.SquareLivelistActivity;
import com.belranex.nydaily.square.SquareShowActivity;
import com.belranex.nydaily.square.SurveyContentActivity;
import com.belranex.nydaily.square.VoteContentActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告位点击
 */

public class AdListener {
    /**
     * A null or empty url does nothing. isShowhead and welcome are used only by the web branch.
     * None of the intents set FLAG_ACTIVITY_NEW_TASK, so the direct context.startActivity calls
     * expect an Activity context.
     */
    public static void clickAd(String url, Context context, int isShowhead, boolean welcome) {
        // These defaults matter because the two JSON reads are separate. For {"type":"showlist"}
        // with no id, getString succeeds and getInt throws, so type stays "showlist", id stays 0,
        // and navigation still goes ahead with id 0.
        String type = null;
        int id = 0;
        if (!TextUtils.isEmpty(url)) {
            Log.d("CD","3");
            // The "{" test is the only thing that separates JSON from a web address, so a link
            // that happens to contain "{" is parsed as JSON. If that parse fails, the link is
            // dropped.
            if (url.contains("{")) {
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    type = jsonObject.getString("type");
                    id = jsonObject.getInt("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 解析失败时没有类型, 不做跳转
                if (type == null) {
                    return;
                }
                // The null return above must come first, because a switch on a null String throws
                // NullPointerException.
                switch (type) {
                    case "showlist":// 晒单首页
                        Intent showintent = new Intent(context,
                                SquareShowActivity.class);
                        showintent.putExtra("isAdReadAdd", true);
                        IntentUtils.getInstance().startActivity(context, showintent);
                        break;
                    case "livelist":// 直播首页
                        Intent liveintent = new Intent(context,
                                SquareLivelistActivity.class);
                        liveintent.putExtra("isAdReadAdd", true);
                        IntentUtils.getInstance().startActivity(context, liveintent);
                        break;
                    // These four types all open the same activity list screen. It is the only JSON
                    // branch that sends no "isAdReadAdd" extra.
                    case "activelist":// 活动首页
                    case "votelist":// 评选首页
                    case "surveylist":// 问卷首页
                    case "enrolllist":// 报名首页
                        Intent activeIntent = new Intent(context,
                                SquareActiveListActivity.class);
                        IntentUtils.getInstance().startActivity(context, activeIntent);
                        break;
                    case "drawlist":// 摇一摇首页
                        Intent shakeListIntent = new Intent(context,
                                ShakeListActivity.class);
                        shakeListIntent.putExtra("isAdReadAdd", true);
                        IntentUtils.getInstance().startActivity(context, shakeListIntent);
                        break;
                    case "baoliao":// 爆料首页
                        Intent baoliaoIntent = new Intent(context,
                                ActivityMoveDiscloseList.class);
                        baoliaoIntent.putExtra("isAdReadAdd", true);
                        IntentUtils.getInstance().startActivity(context, baoliaoIntent);
                        break;
                    case "goodslist":// 电子商务
                        // The category screen receives a response bean rather than a bare int. The
                        // id becomes its categoryid and its name is left empty.
                        GetSquareCategoryRsp rsp = new GetSquareCategoryRsp();
                        rsp.categoryid = id;
                        rsp.name = "";
                        Intent intentGoods = new Intent(context, RecommendCategoryActivity.class);
                        intentGoods.putExtra("isAdReadAdd", true);
                        intentGoods.putExtra(BaseConstant.SQUARECATEGORY_ID, rsp);
                        IntentUtils.getInstance().startActivity(context, intentGoods);
                        break;
                    case "drawdetail":// 摇一摇详情
                        Intent intentDraw = new Intent(context, DrawDetailActivity.class);
                        intentDraw.putExtra(DrawDetailActivity.DRAWID, id);
                        intentDraw.putExtra(DrawDetailActivity.STATE, 1);
                        intentDraw.putExtra("isAdReadAdd", true);
                        // This one starts directly through the context and skips IntentUtils, as
                        // do the livedetail, goodsdetail, mallgoods, mallgoodslist and web
                        // branches.
                        context.startActivity(intentDraw);
                        break;
                    case "votedetail":// 投票
                        Intent voteIntent = new Intent(context, VoteContentActivity.class);
                        voteIntent.putExtra("voteid", id);
                        voteIntent.putExtra("isAdReadAdd", true);
                        IntentUtils.getInstance().startActivity(context, voteIntent);
                        break;
                    case "newsdetail":// 新闻
                        Intent intentNewsDetails = new Intent(context, NewsDetailsActivity.class);
                        intentNewsDetails.putExtra(BaseConstant.NEWS_ID, id);
                        intentNewsDetails.putExtra("isAdReadAdd", true);
                        IntentUtils.getInstance().startActivity(context, intentNewsDetails);
                        break;
                    case "livedetail":// 直播
                        Intent liveIntent = new Intent(context, LiveDetailsActivity.class);
                        liveIntent.putExtra("isAdReadAdd", true);
                        liveIntent.putExtra("LiveID", id);
                        context.startActivity(liveIntent);
                        break;
                    case "enrolldetail":// 报名
                        // Enroll details reuse the news details screen and pass the id under the
                        // same NEWS_ID key as "newsdetail".
                        Intent enrollIntent = new Intent(context, NewsDetailsActivity.class);
                        enrollIntent.putExtra(BaseConstant.NEWS_ID, id);
                        enrollIntent.putExtra("isAdReadAdd", true);
                        IntentUtils.getInstance().startActivity(context, enrollIntent);
                        break;
                    case "surveydetail":// 问卷
                        Intent surveyIntent = new Intent(context, SurveyContentActivity.class);
                        // The survey screen reads its id from the same "voteid" key that the vote
                        // screen uses.
                        surveyIntent.putExtra("voteid", id);
                        surveyIntent.putExtra("isAdReadAdd", true);
                        IntentUtils.getInstance().startActivity(context, surveyIntent);
                        break;
                    case "goodsdetail":// 电子商务详情
                        Intent intentGoodsDetail = new Intent(context,
                                RecommendGoodsDetailsActivity.class);
                        intentGoodsDetail.putExtra(BaseConstant.SQUAREDETIAL_ID, id);
                        intentGoodsDetail.putExtra("isAdReadAdd", true);
                        context.startActivity(intentGoodsDetail);
                        break;
                    case "mallgoods":// 商城商品详情
                        Intent intentMallGoods = new Intent(context, GoodsDetailsActivity.class);
                        intentMallGoods.putExtra("goodsid", id);
                        intentMallGoods.putExtra("isAdReadAdd", true);
                        context.startActivity(intentMallGoods);
                        break;
                    case "mallgoodslist":// 商城商品列表
                        Intent intentMallGoodsList = new Intent(context, MallSearchActivity.class);
                        intentMallGoodsList.putExtra("isAdReadAdd", true);
                        intentMallGoodsList.putExtra("isfromsearch", false);
                        intentMallGoodsList.putExtra("fromwhere", 2);
                        // The mall list opens as a non-search view, and the ad id is passed as the
                        // classify type.
                        intentMallGoodsList.putExtra("ClassifyType", id);
                        context.startActivity(intentMallGoodsList);
                        break;
                    // "newslist", "baoliaodetail" and any unrecognised type fall through here and
                    // open nothing.
                    case "newslist":
                    case "baoliaodetail":
                    default:
                        break;
                }
            } else {
                // Any non-JSON string is loaded as a page in the reader webview. This branch flags
                // the ad with "isAdread", not the "isAdReadAdd" key used by the JSON targets.
                Intent intentWeb = new Intent(context, ReaderWebviewActivity.class);
                intentWeb.putExtra("url", url);
                intentWeb.putExtra("isAdread", true);
                intentWeb.putExtra("welcome", welcome);
                intentWeb.putExtra("isshowhead", isShowhead);
                context.startActivity(intentWeb);
            }
        }

    }
}
