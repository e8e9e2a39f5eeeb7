package com.belranex.nydaily.news;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.mine.SearchActivity;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;
import com.evvovo.AppRunner;
import com.evvovo.Screens;
import com.evvovo.ui.MainActivity;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendStub;
import cmj.baselibrary.util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The news screens against the backend stand-in: list to article, the news routes, comments, praise, collect, search. */
@RunWith(AppRunner.class)
public class NewsTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void login() {
        SetMemberLoginRsp u = new SetMemberLoginRsp();
        u.userid = 1;
        u.userName = "13800000001";
        u.Locke = "小南";
        App.getInstance().updateUser(u);
    }

    /** Opens a route as the program does and launches what it started. */
    private static Activity route(String uri, Bundle bundle) {
        assertTrue(UIRouter.getInstance().openUri(app(), uri, bundle));
        return Screens.launch(Shadows.shadowOf(app()).getNextStartedActivity());
    }

    private static Activity discuss(int newsid) {
        return Screens.launch(new Intent(app(), DiscussActivity.class).putExtra(BaseConstant.NEWS_ID, newsid));
    }

    private static void clickText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) {
                    p.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no clickable " + text + " in " + Screens.texts(a));
    }

    private static void post(Activity a, String text) {
        Screens.tap(a, "说点什么...");
        EditText box = ShadowDialog.getLatestDialog().findViewById(R.id.comment);
        box.setText(text);
        assertTrue(Screens.tap(a, "发送"));
    }

    private static void comment(int id, int newsid, int userid, String text) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("commentid", id);
        row.put("newsid", newsid);
        row.put("userid", userid);
        row.put("username", "阿阳");
        row.put("Locke", "阿阳");
        row.put("comment", text);
        row.put("content", text);
        row.put("addtime", "2025-12-16 10:00:00");
        row.put("headid", 0);
        BackendStub.insert("comments", row);
    }

    @Test
    public void articleOpensFromTheNewsList() {
        SPUtils.getInstance().put("versionCode", 511);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "南阳发布春季出行指南"), 10000));
        clickText(main, "南阳发布春季出行指南");
        Activity details = Screens.next(main);
        assertEquals(NewsDetailsActivity.class, details.getClass());
        assertTrue(Screens.waitFor(() -> Screens.shows(details, "南阳日报"), 10000));
        assertTrue(Screens.shows(details, "南阳发布春季出行指南"));
    }

    @Test
    public void newsRoutesOpenTheirScreens() {
        Activity news = route("nyrb://news/NewsDetailsVC?newsid=1002", null);
        assertTrue(Screens.waitFor(() -> Screens.shows(news, "白河湿地公园迎来候鸟"), 10000));

        Activity atlas = route("nyrb://news/AtlasDetailsVC?id=0&newsid=2001", null);
        assertEquals(NewsPictureDetailsActivity.class, atlas.getClass());
        assertTrue(Screens.waitFor(() -> Screens.shows(atlas, "白河岸边的柳树"), 10000));
        assertTrue(Screens.shows(atlas, "1/2"));

        Activity special = route("nyrb://news/NewsSpecialVC?id=501", null);
        assertTrue(Screens.waitFor(() -> Screens.shows(special, "美丽乡村行"), 10000));
        android.widget.ExpandableListView l = special.findViewById(R.id.expandList);
        l.setSelection(l.getCount() - 1);
        assertTrue(Screens.waitFor(() -> Screens.shows(special, "卧龙区新增三处口袋公园"), 2000));

        Activity live = route("nyrb://news/LiveDetailsVC?liveid=4001", null);
        assertTrue(Screens.waitFor(() -> Screens.shows(live, "直播：市民运动会开幕式"), 10000));

        Activity lives = route("nyrb://news/livelist", null);
        assertTrue(Screens.waitFor(() -> Screens.shows(lives, "直播：非遗文化展"), 10000));

        Bundle b = new Bundle();
        b.putString("mPaths", "[\"http://pic.example/a.png\",\"http://pic.example/b.png\",\"http://pic.example/c.png\"]");
        Activity pics = route("nyrb://news/scanimage?mPositon=1", b);
        assertTrue(Screens.shows(pics, "2/3"));

        Activity paper = route("nyrb://news/reportlist", null);
        WebView web = paper.findViewById(R.id.web);
        assertTrue(Screens.waitFor(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null, 5000));
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("http://epaper.example/NYIndex1.aspx"));
    }

    @Test
    public void postedCommentIsListedAndDeleted() {
        login();
        Activity a = discuss(9301);
        post(a, "测试评论一条");
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "测试评论一条"), 10000));
        assertEquals(1, BackendStub.rows("comments").stream().filter(r -> "9301".equals(String.valueOf(r.get("newsid")))).count());

        clickText(a, "测试评论一条");
        assertTrue(Screens.tap(a, "删除评论"));
        Screens.waitFor(() -> Screens.dialogTexts().contains("确定"), 2000);
        assertTrue(Screens.tap(a, "确定"));
        assertTrue(Screens.waitFor(() -> !Screens.shows(a, "测试评论一条"), 10000));
        assertEquals("评论已删除!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repliedCommentIsListed() {
        login();
        comment(93021, 9302, 2, "别人的评论");
        Activity a = discuss(9302);
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "别人的评论"), 10000));
        clickText(a, "别人的评论");
        assertTrue(Screens.tap(a, "回复"));
        EditText box = ShadowDialog.getLatestDialog().findViewById(R.id.comment);
        box.setText("我来回复");
        assertTrue(Screens.tap(a, "发送"));
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "我来回复"), 10000));
    }

    @Test
    public void praiseTwiceCountsOnce() {
        login();
        comment(93031, 9303, 2, "值得一赞");
        Activity a = discuss(9303);
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "赞 0"), 10000));
        assertTrue(Screens.tap(a, "赞 0"));
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "赞 1"), 10000));
        assertTrue(Screens.tap(a, "赞 1"));
        assertEquals("您已经点过赞了！", ShadowToast.getTextOfLatestToast());
        Activity again = discuss(9303);
        assertTrue(Screens.waitFor(() -> Screens.shows(again, "赞 1"), 10000));
    }

    @Test
    public void liveSpeechIsListedAndFlowersCounted() {
        login();
        Activity live = route("nyrb://news/LiveDetailsVC?liveid=4001", null);
        assertTrue(Screens.waitFor(() -> Screens.shows(live, "直播：市民运动会开幕式") && Screens.shows(live, "现场好热闹"), 10000));
        assertTrue(Screens.tap(live, "我来说两句..."));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment)).setText("开幕式真精彩");
        assertTrue(Screens.tap(live, "发送"));
        assertTrue(Screens.waitFor(() -> Screens.shows(live, "开幕式真精彩"), 10000));

        TextView flowers = live.findViewById(R.id.flowers);
        assertEquals("0", flowers.getText().toString());
        assertTrue(Screens.tap(live, "送花"));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.belranex.nydaily.dialog.FlowerDialog, 10000));
        assertEquals("1", flowers.getText().toString());
    }

    @Test
    public void emptyCommentIsNotSent() {
        login();
        Activity a = discuss(9304);
        int before = BackendStub.rows("comments").size();
        post(a, "   ");
        Screens.settle(() -> false, 500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, BackendStub.rows("comments").size());
    }

    @Test
    public void articleIsCollected() {
        login();
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("newsid", 9305);
        news.put("cellphonetlilte", "收藏测试新闻");
        news.put("updatetime", 1765900000000L);
        BackendStub.insert("news", news);
        Activity a = Screens.launch(new Intent(app(), NewsDetailsActivity.class).putExtra(BaseConstant.NEWS_ID, 9305));
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "收藏测试新闻"), 10000));
        assertTrue(Screens.tap(a, "收藏"));
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "已收藏"), 10000));
        assertTrue(BackendStub.rows("collections").stream().anyMatch(r -> "9305".equals(String.valueOf(r.get("connectid")))));
    }

    @Test
    public void searchListsMatchingNews() {
        Activity a = Screens.launch(new Intent(app(), SearchActivity.class));
        ((TextView) a.findViewById(R.id.searchEdit)).setText("湿地");
        a.findViewById(R.id.search).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "白河湿地公园迎来候鸟"), 10000));
        assertFalse(Screens.shows(a, "南阳发布春季出行指南"));
    }
}
