/*
 * Robolectric tests drive the news screens against BackendStub, seeding its tables with rows and
 * putting method names into its refusing and failing sets to force faults. Helpers start screens
 * by Intent or by UIRouter URI, find and click views by their visible text, post comments through
 * the comment dialog, and read started Intents back from Robolectric shadows. Several tests remove
 * the rows or faults they added in finally blocks, so later tests see only the seeded data. Some
 * tests clear the active network to check that columns, channels and atlases come back from local
 * storage.
 */
package com.belranex.nydaily.news;

import static com.evvovo.Screens.login;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.db.DataBaseHelper;
import com.belranex.nydaily.mine.SearchActivity;
import com.belranex.nydaily.responbean.GetNextcolumnListRsp;
import com.belranex.nydaily.square.ActivityMoveDiscloseList;
import com.belranex.nydaily.square.LiveDetailsActivity;
import com.belranex.nydaily.square.ReaderWebviewActivity;
import com.belranex.nydaily.square.SquareShowActivity;
import com.evvovo.AppRunner;
import com.evvovo.Screens;
import com.evvovo.ui.MainActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendStub;
import cmj.baselibrary.util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The news screens against the backend stand-in: columns and their lists, channel editor, article, atlas and topic pages, the news routes, comments, praise, collect, share, search, offline caches. */
@RunWith(AppRunner.class)
public class NewsTest {

    /**
     * The Robolectric application serves as the Context for every Intent built here and as the
     * shadow that records activities started from it.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens a route as the program does and launches what it started. */
    private static Activity route(String uri, Bundle bundle) {
        // openUri returns false when no route matches, so the assertion catches an unknown URI.
        // Because the route is opened on the application context, its started Intent is queued on
        // the application's shadow and is read from there.
        assertTrue(UIRouter.getInstance().openUri(app(), uri, bundle));
        return Screens.launch(Shadows.shadowOf(app()).getNextStartedActivity());
    }

    /** The article screen of a news item added to the stand-in with its title. */
    private static Activity article(int newsid, String title) {
        // A LinkedHashMap keeps the keys in insertion order. The keys are spelled as the backend
        // rows spell them, including "cellphonetlilte", so they must not be corrected.
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("newsid", newsid);
        news.put("cellphonetlilte", title);
        news.put("updatetime", 1765900000000L);
        // The row is never removed, so each caller uses its own newsid (9305, 9311) to keep tests
        // from seeing each other's articles.
        BackendStub.insert("news", news);
        return Screens.launch(new Intent(app(), NewsDetailsActivity.class).putExtra(BaseConstant.NEWS_ID, newsid));
    }

    /**
     * The comment list shows the comments table rows whose newsid matches the NEWS_ID extra.
     */
    private static Activity discuss(int newsid) {
        return Screens.launch(new Intent(app(), DiscussActivity.class).putExtra(BaseConstant.NEWS_ID, newsid));
    }

    /**
     * Matches from dialogs still showing are collected before the activity's own views. Because
     * clickIn clicks the first shown match in list order, a text inside an open dialog wins over
     * the same text behind it.
     */
    private static void clickText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dialogs that were dismissed, so only those still showing
            // are searched.
            if (d.isShowing()) d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        clickIn(a.getWindow().getDecorView(), text, found);
    }

    /** Clicks the nearest clickable view around the first shown text under root (after those already found). */
    private static void clickIn(View root, String text, ArrayList<View> found) {
        // findViewsWithText appends to the list it is given rather than replacing it. It also
        // matches any text that contains the searched one, so "赞 0" finds a label such as "赞 0"
        // even when other text surrounds it.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // A hidden match, for example in a collapsed row or a closed menu, is passed over for
            // the next match.
            if (!v.isShown()) continue;
            // Walks from the text up through its parents, because list rows and buttons often keep
            // the click listener on a container rather than on the TextView. The walk ends at the
            // first parent that is not a View.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) {
                    p.performClick();
                    return;
                }
            }
        }
        // Only texts under root are listed in the failure, not dialog texts.
        throw new AssertionError("no clickable " + text + " in " + Screens.texts(root));
    }

    private static void post(Activity a, String text) {
        // The default hint is the one on the comment list's input bar; article and atlas screens
        // pass their own hint.
        post(a, "说点什么...", text);
    }

    private static void post(Activity a, String hint, String text) {
        // Tapping the hint must open the comment dialog, because the box is then taken from the
        // latest dialog. If no new dialog opened, an older dialog, or none, would be searched.
        Screens.tap(a, hint);
        EditText box = ShadowDialog.getLatestDialog().findViewById(R.id.comment);
        box.setText(text);
        // The "发送" tap has to find a clickable view, or the assertion fails before any request
        // could be sent.
        assertTrue(Screens.tap(a, "发送"));
    }

    /**
     * Writes the id under both "id" and "commentid", and the text under both "comment" and
     * "content", so the same value is found whichever key the screen reads.
     */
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

    /**
     * Returns only after the first column's list shows its first seeded title. That means the
     * column list and the first page of news have both loaded, allowing up to 10000 ms.
     */
    private static MainActivity newsTab() {
        SPUtils.getInstance().put("versionCode", 511);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "南阳发布春季出行指南"), 10000));
        return main;
    }

    /**
     * Consumes the next started Intent, fails unless it targets ReaderWebviewActivity, and returns
     * its "url" extra.
     */
    private static String startedUrl(Activity from) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(ReaderWebviewActivity.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("url");
    }

    /**
     * The flow counts as done only once the success toast appears, within 10000 ms.
     */
    private static void share(Activity a) {
        assertTrue(Screens.tap(a, "分享"));
        assertTrue(Screens.tap(a, "微信好友"));
        assertTrue(Screens.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void articleOpensFromTheNewsList() {
        // Goes from the list row through the started Intent to the launched detail screen.
        MainActivity main = newsTab();
        clickText(main, "南阳发布春季出行指南");
        Activity details = Screens.next(main);
        assertEquals(NewsDetailsActivity.class, details.getClass());
        // The detail's loaded text is awaited first, so the title check runs against the loaded
        // article rather than the placeholder.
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
        // The counter reads "1/2" for the first of the atlas's two images.
        assertTrue(Screens.shows(atlas, "1/2"));

        Activity special = route("nyrb://news/NewsSpecialVC?id=501", null);
        assertTrue(Screens.waitFor(() -> Screens.shows(special, "美丽乡村行"), 10000));
        // The last group is selected so the list binds rows below the first screenful, which makes
        // the later article title visible.
        android.widget.ExpandableListView l = special.findViewById(R.id.expandList);
        l.setSelection(l.getCount() - 1);
        assertTrue(Screens.waitFor(() -> Screens.shows(special, "卧龙区新增三处口袋公园"), 2000));

        Activity live = route("nyrb://news/LiveDetailsVC?liveid=4001", null);
        assertTrue(Screens.waitFor(() -> Screens.shows(live, "直播：市民运动会开幕式"), 10000));

        Activity lives = route("nyrb://news/livelist", null);
        assertTrue(Screens.waitFor(() -> Screens.shows(lives, "直播：非遗文化展"), 10000));

        // mPaths holds a JSON array of three image URLs, and mPositon=1 is a zero-based index.
        // Index 1 of 3 is shown as the second picture, so the counter reads "2/3".
        Bundle b = new Bundle();
        b.putString("mPaths", "[\"http://pic.example/a.png\",\"http://pic.example/b.png\",\"http://pic.example/c.png\"]");
        Activity pics = route("nyrb://news/scanimage?mPositon=1", b);
        assertTrue(Screens.shows(pics, "2/3"));

        Activity paper = route("nyrb://news/reportlist", null);
        WebView web = paper.findViewById(R.id.web);
        // The page loads asynchronously, so the test waits until a URL has been loaded before
        // checking its prefix.
        assertTrue(Screens.waitFor(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null, 5000));
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("http://epaper.example/NYIndex1.aspx"));
    }

    @Test
    public void postedCommentIsListedAndDeleted() {
        login();
        Activity a = discuss(9301);
        post(a, "测试评论一条");
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "测试评论一条"), 10000));
        // newsid is compared as a string so the count matches whether the row stores an Integer or
        // a String. Exactly one row proves the post was sent once.
        assertEquals(1, BackendStub.rows("comments").stream().filter(r -> "9301".equals(String.valueOf(r.get("newsid")))).count());

        // Clicking the comment opens its menu; deleting then asks for confirmation in a second
        // dialog.
        clickText(a, "测试评论一条");
        assertTrue(Screens.tap(a, "删除评论"));
        // The wait result is ignored, because the following tap asserts that "确定" is there.
        Screens.waitFor(() -> Screens.dialogTexts().contains("确定"), 2000);
        assertTrue(Screens.tap(a, "确定"));
        assertTrue(Screens.waitFor(() -> !Screens.shows(a, "测试评论一条"), 10000));
        assertEquals("评论已删除!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repliedCommentIsListed() {
        login();
        // The comment belongs to userid 2, so the menu that opens for it offers "回复".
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
        // The counter label "赞 0" is both what is waited for and what is tapped.
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "赞 0"), 10000));
        assertTrue(Screens.tap(a, "赞 0"));
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "赞 1"), 10000));
        assertTrue(Screens.tap(a, "赞 1"));
        // A second praise must leave the count alone and only show the toast.
        assertEquals("您已经点过赞了！", ShadowToast.getTextOfLatestToast());
        // A fresh screen reads "赞 1", so the praise was stored by the backend and not only drawn
        // locally.
        Activity again = discuss(9303);
        assertTrue(Screens.waitFor(() -> Screens.shows(again, "赞 1"), 10000));
    }

    /**
     * The 1600dp height qualifier makes the window tall enough for views further down the live
     * page to be laid out within it.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp")
    public void liveSpeechIsListedAndFlowersCounted() {
        login();
        Activity live = route("nyrb://news/LiveDetailsVC?liveid=4001", null);
        assertTrue(Screens.waitFor(() -> Screens.shows(live, "直播：市民运动会开幕式") && Screens.shows(live, "现场好热闹"), 10000));
        // Speeches are shown with the speaker's role in brackets ahead of the name.
        assertTrue(Screens.shows(live, "[主持人]主持人小李"));
        assertTrue(Screens.tap(live, "我来说两句..."));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment)).setText("开幕式真精彩");
        assertTrue(Screens.tap(live, "发送"));
        assertTrue(Screens.waitFor(() -> Screens.shows(live, "开幕式真精彩"), 10000));
        // After the user's own post, no entry carries the "[嘉宾]" prefix.
        assertFalse(Screens.shows(live, "[嘉宾]"));

        TextView flowers = live.findViewById(R.id.flowers);
        // The flower count starts at "0" and is expected to read "1" once the FlowerDialog has
        // appeared after one tap.
        assertEquals("0", flowers.getText().toString());
        assertTrue(Screens.tap(live, "送花"));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.belranex.nydaily.dialog.FlowerDialog, 10000));
        assertEquals("1", flowers.getText().toString());
    }

    @Test
    public void commentListLoadsTheNextPage() {
        // 25 comments fill more than the 20 items the first wait needs, so a second page exists
        // for the scroll to load.
        for (int i = 0; i < 25; i++) comment(93400 + i, 9340, 2, "翻页评论" + i);
        Activity a = discuss(9340);
        XRecyclerView list = a.findViewById(R.id.recyclerview);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() >= 20, 10000));
        int first = list.getAdapter().getItemCount();
        // Scrolling to the last item triggers the XRecyclerView's load-more, which must raise the
        // item count above the first page.
        list.scrollToPosition(first - 1);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > first, 10000));
    }

    @Test
    public void newsRowsOpenWhatTheirLinkNames() {
        // Each row holds newsid, linktype, articletype, connectid, title, the expected activity
        // and the extra key that carries the link. For example, 9344 has connectid 0, so its
        // ActiveWebActivity Intent must carry connecturl under "url" rather than an id.
        Object[][] rows = {{9341, 4, 0, 4001, "链接到直播", LiveDetailsActivity.class, "LiveID"},
                {9342, 7, 0, 901, "链接到摇奖", com.belranex.nydaily.square.DrawDetailActivity.class, com.belranex.nydaily.square.DrawDetailActivity.DRAWID},
                {9343, 8, 0, 501, "链接到专题", ProjectDetialActivity.class, ProjectDetialActivity.CONNECTID},
                {9344, 0, 14, 0, "链接到活动", com.belranex.nydaily.square.ActiveWebActivity.class, "url"},
                {9345, 6, 10, 2001, "链接到图集", NewsPictureDetailsActivity.class, BaseConstant.CONNECT_ID}};
        List<Map<String, Object>> added = new ArrayList<>();
        for (Object[] r : rows) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("newsid", r[0]);
            row.put("place", "103");
            row.put("tlilte", r[4]);
            row.put("linktype", r[1]);
            row.put("articletype", r[2]);
            row.put("connectid", r[3]);
            row.put("connecturl", "http://127.0.0.1/active.html");
            row.put("breviaryimges", "http://127.0.0.1/pic/1.png,http://127.0.0.1/pic/2.png,http://127.0.0.1/pic/3.png");
            row.put("updatetime", 1765990000000L);
            BackendStub.insert("news", row);
            added.add(row);
        }
        try {
            MainActivity main = newsTab();
            View list = main.findViewById(R.id.newsTop);
            while (!(list instanceof RecyclerView)) list = (View) list.getParent();
            for (Object[] r : rows) {
                // Scrolls one position at a time, settling 50 ms after each, for at most 10 tries
                // until the title shows; the clickText that follows fails if it never does.
                for (int p = 0; p < 10 && !Screens.shows(main, (String) r[4]); p++) {
                    ((RecyclerView) list).scrollToPosition(p);
                    Screens.settle(() -> false, 50);
                }
                clickText(main, (String) r[4]);
                // Each click's Intent is consumed here, so the next row reads its own Intent and
                // not this one.
                Intent i = Shadows.shadowOf(main).getNextStartedActivity();
                assertEquals(((Class<?>) r[5]).getName(), i.getComponent().getClassName());
                // r[3] is an Integer, so equals(0) is true only for the activity row. Its expected
                // extra is then connecturl instead of connectid.
                assertEquals(r[3].equals(0) ? "http://127.0.0.1/active.html" : r[3], i.getExtras().get((String) r[6]));
            }
        } finally {
            // The five rows are removed even when an assertion fails, so other tests' lists do not
            // show them.
            for (Map<String, Object> row : added) BackendStub.remove("news", row);
        }
    }

    /** Loads the next page with the Method refused, then failing: each time the footer stops, and the next try brings the page that failed. */
    private static void nextPageAfterAFault(XRecyclerView list, String method) {
        // Runs the refused case first and the failing case second, each on the page after the one
        // the previous round loaded.
        for (java.util.Set<String> fault : java.util.Arrays.asList(BackendStub.refusing, BackendStub.failing)) {
            // The list needs at least 20 items before each round, so the scroll to the last item
            // asks for a next page.
            assertTrue(method, Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 20, 10000));
            int before = list.getAdapter().getItemCount();
            // The fault is set before scrolling so the load-more request hits it.
            fault.add(method);
            try {
                list.scrollToPosition(before - 1);
                // Not asserted, because the loading footer may come and go before it is seen.
                Screens.waitFor(() -> Screens.texts(list).contains("正在加载..."), 3000);
                // The footer must disappear, showing the list stopped loading instead of waiting
                // forever on the faulted request.
                assertTrue(method, Screens.waitFor(() -> !Screens.texts(list).contains("正在加载..."), 10000));
            } finally {
                // The fault is cleared before retrying, and also when an assertion above fails, so
                // later requests reach the data.
                fault.remove(method);
            }
            // A small scroll event makes the XRecyclerView try the load-more again.
            list.onScrolled(0, 1);
            // The refused round expects a full page of 20 more items, the failing round at least
            // one. With 41 rows, the first load gives 20 and the refused retry raises that to 40;
            // the failing retry then has to bring the 41st row.
            int page = fault == BackendStub.refusing ? 20 : 1;
            assertTrue(method, Screens.waitFor(() -> list.getAdapter().getItemCount() >= before + page, 10000));
        }
    }

    @Test
    public void newsListsFinishAFailedOrRefusedPageAndAskItAgain() {
        String[][] kinds = {{"news", "newsid", "1002", "coulmntype", "要闻", "get.news.list"}, {"atlas", "newsid", "2001", "coulmntype", "图集", "get.atlas.list"},
                {"lives", "liveid", "4001", "liveid", "直播", "get.live.online"}, {"videos", "videoid", "3001", "videoType", null, "get.video.list"}};
        List<Map<String, Object>> added = new ArrayList<>();
        for (String[] k : kinds) {
            // The seed is the existing row with the given id, and copies of it are added to fill
            // the list.
            Map<String, Object> seed = BackendStub.rows(k[0]).stream().filter(r -> k[2].equals(String.valueOf(r.get(k[1])))).findFirst().get();
            // Counts the rows already in the seed's list, meaning those sharing its k[3] value.
            // For lives, k[3] and k[1] are both "liveid", so every live row counts.
            long listed = BackendStub.rows(k[0]).stream().filter(r -> k[3].equals(k[1]) || seed.get(k[3]).equals(r.get(k[3]))).count();
            // Tops each list up to 41 rows, which is what the page arithmetic in
            // nextPageAfterAFault needs.
            for (int i = 0; i < 41 - listed; i++) {
                Map<String, Object> row = new LinkedHashMap<>(seed);
                // Ids start at 9400; the four kinds use separate tables, so their ranges may
                // overlap.
                row.put(k[1], 9400 + i);
                row.put("place", "");
                BackendStub.insert(k[0], row);
                added.add(row);
            }
        }
        try {
            MainActivity main = newsTab();
            ViewPager pager = main.findViewById(R.id.viewPager);
            for (String[] k : kinds) {
                View page;
                // The video kind has no tab title. Its fragment is instead hosted in a bare
                // AppCompatActivity with an empty GetNextcolumnListRsp as its BEAN argument, and
                // commitNow makes its view exist at once.
                if (k[4] != null) {
                    assertTrue(Screens.tap(main, k[4]));
                    // instantiateItem on the current position hands back the fragment the adapter
                    // already holds, so its view is the visible page.
                    page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
                } else {
                    android.support.v7.app.AppCompatActivity host = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
                    Fragment videos = new NewsVideoListFragment();
                    Bundle args = new Bundle();
                    args.putSerializable(BaseConstant.BEAN, new GetNextcolumnListRsp());
                    videos.setArguments(args);
                    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, videos).commitNow();
                    page = videos.getView();
                }
                nextPageAfterAFault(page.findViewById(R.id.recyclerview), k[5]);
            }
        } finally {
            // Every added row is passed to remove for all four tables.
            for (Map<String, Object> row : added) for (String[] k : kinds) BackendStub.remove(k[0], row);
        }
    }

    @Test
    public void commentBroadcastAfterLeavingAndReturningCountsOnce() {
        login();
        // ActivityController is used instead of Screens.launch so the test can drive the lifecycle
        // by hand.
        ActivityController<NewsPictureDetailsActivity> atlas = Robolectric.buildActivity(NewsPictureDetailsActivity.class,
                new Intent(app(), NewsPictureDetailsActivity.class).putExtra(BaseConstant.NEWS_ID, 2001)).setup();
        TextView count = atlas.get().findViewById(R.id.pinglun);
        Screens.waitShows(atlas.get(), "白河岸边的柳树");
        int before = Integer.parseInt(count.getText().toString());
        // The atlas goes through stop and restart before the broadcast, so any receiver registered
        // again on the way back is exercised.
        atlas.pause().stop().restart().start().resume();
        ActivityController<DiscussActivity> list = Robolectric.buildActivity(DiscussActivity.class,
                new Intent(app(), DiscussActivity.class).putExtra(BaseConstant.NEWS_ID, 2001)).setup();
        list.pause().stop().restart().start().resume();
        int dialogs = ShadowDialog.getShownDialogs().size();
        // One REFRESHDATA broadcast with the "鲜花" extra reaches both open screens.
        app().sendBroadcast(new Intent("REFRESHDATA").putExtra("REFRESHDATA", "鲜花"));
        // A condition that is never true makes waitFor a plain 500 ms pause for the broadcast to
        // be handled.
        Screens.waitFor(() -> false, 500);
        // The comment count rises by exactly one even after the lifecycle round trip; a doubled
        // receiver would add two.
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        // Exactly two new dialogs are shown for the one broadcast.
        assertEquals(dialogs + 2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void refusedCommentListStopsRefreshing() {
        // With the list method refused, the refresh header must still go away instead of spinning
        // forever.
        BackendStub.refusing.add("get.discuss.list");
        try {
            Activity a = discuss(1001);
            assertTrue(Screens.waitFor(() -> !Screens.shows(a, "正在刷新..."), 10000));
        } finally {
            // Cleared in finally so other tests can load comment lists.
            BackendStub.refusing.remove("get.discuss.list");
        }
    }

    @Test
    public void emptyCommentIsNotSent() {
        login();
        Activity a = discuss(9304);
        int before = BackendStub.rows("comments").size();
        // Text of spaces only must not be sent: the dialog stays open and the comments table keeps
        // its size.
        post(a, "   ");
        // A never-true condition makes settle wait 500 ms for any request to finish.
        Screens.settle(() -> false, 500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, BackendStub.rows("comments").size());
    }

    @Test
    public void articleIsCollected() {
        login();
        Activity a = article(9305, "收藏测试新闻");
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "收藏测试新闻"), 10000));
        assertTrue(Screens.tap(a, "收藏"));
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "已收藏"), 10000));
        // The collection list is opened by route, and its row must open the same article with
        // NEWS_ID 9305.
        Activity collected = route("nyrb://mine/usercollect", null);
        Screens.waitShows(collected, "收藏测试新闻");
        Screens.click(collected, "收藏测试新闻");
        Intent open = Shadows.shadowOf(collected).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(9305, open.getIntExtra(BaseConstant.NEWS_ID, 0));
    }

    @Test
    public void searchListsMatchingNews() {
        Activity a = Screens.launch(new Intent(app(), SearchActivity.class));
        ((TextView) a.findViewById(R.id.searchEdit)).setText("湿地");
        a.findViewById(R.id.search).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "白河湿地公园迎来候鸟"), 10000));
        assertFalse(Screens.shows(a, "南阳发布春季出行指南"));
    }

    @Test
    public void atlasAndLiveColumnsOpenTheirItems() {
        MainActivity main = newsTab();
        assertTrue(Screens.tap(main, "图集"));
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "图集：独山晨雾"), 10000));
        clickText(main, "图集：独山晨雾");
        // Screens.next launches whatever the main activity last started.
        Activity atlas = Screens.next(main);
        assertEquals(NewsPictureDetailsActivity.class, atlas.getClass());
        assertTrue(Screens.waitFor(() -> Screens.shows(atlas, "晨雾中的独山"), 10000));

        // The second column is reached from the same main activity after returning from the atlas.
        assertTrue(Screens.tap(main, "直播"));
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "直播：非遗文化展"), 10000));
        clickText(main, "直播：非遗文化展");
        Activity live = Screens.next(main);
        assertEquals(LiveDetailsActivity.class, live.getClass());
        assertTrue(Screens.waitFor(() -> Screens.shows(live, "非遗文化展回顾"), 10000));
    }

    @Test
    public void recommendColumnTopListAdSearchAndEPaper() {
        MainActivity main = newsTab();
        View top = main.findViewById(R.id.newsTop);
        // The top list loads on its own, so the test waits for its text before clicking inside it.
        assertTrue(Screens.waitFor(() -> Screens.texts(top).contains("卧龙区新增三处口袋公园"), 10000));
        clickIn(top, "卧龙区新增三处口袋公园", new ArrayList<>());
        Intent news = Shadows.shadowOf(main).getNextStartedActivity();
        // The top list item opens the article with NEWS_ID 1004.
        assertEquals(1004, news.getIntExtra(BaseConstant.NEWS_ID, 0));

        // The carousel item with the atlas title must open NewsPictureDetailsActivity for atlas
        // 2001.
        clickIn(main.findViewById(R.id.roll_view_pager), "图集：白河春色", new ArrayList<>());
        Intent atlas = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(NewsPictureDetailsActivity.class.getName(), atlas.getComponent().getClassName());
        assertEquals(2001, atlas.getIntExtra(BaseConstant.NEWS_ID, 0));

        assertTrue(Screens.tap(main, "搜索新闻"));
        assertEquals(SearchActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View list = top;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        ((RecyclerView) list).scrollToPosition(5);
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "本地好物推荐"), 5000));
        clickText(main, "本地好物推荐");
        // The ad opens the reader web view on a page whose path ends in /ad/newsad1.html.
        assertTrue(startedUrl(main).endsWith("/ad/newsad1.html"));


        // The e-paper button also goes through ReaderWebviewActivity, and its URL must equal the
        // e-paper index exactly.
        main.findViewById(R.id.dianzibao).performClick();
        assertEquals("http://epaper.example/NYIndex1.aspx", startedUrl(main));
    }

    /** The screen that the 要闻 column's carousel ad with the title opens. */
    private static Activity importantNewsAd(String title) {
        // Each call builds a new main activity, selects the 要闻 tab, waits for the ad title and
        // taps it.
        MainActivity main = newsTab();
        assertTrue(Screens.tap(main, "要闻"));
        assertTrue(Screens.waitFor(() -> Screens.shows(main, title), 10000));
        assertTrue(Screens.tap(main, title));
        return Screens.next(main);
    }

    @Test
    public void discloseAdOpensTheDiscloseList() {
        Activity list = importantNewsAd("我要报料");
        assertEquals(ActivityMoveDiscloseList.class, list.getClass());
        Screens.waitShows(list, "建设路路灯不亮");
    }

    @Test
    public void showAdOpensTheShowList() {
        Activity list = importantNewsAd("我秀：晒出你的生活");
        assertEquals(SquareShowActivity.class, list.getClass());
        Screens.waitShows(list, "晒晒家乡美");
    }

    /**
     * Measures and lays out the popup content at an exact 480×800, so its children have sizes and
     * positions before clickIn searches them.
     */
    private static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    @Test
    public void addedChannelBecomesATab() {
        MainActivity main = newsTab();
        main.findViewById(R.id.add).performClick();
        // The channel editor opens as a PopupWindow, read from the application's shadow.
        PopupWindow pop = Shadows.shadowOf(app()).getLatestPopupWindow();
        View content = pop.getContentView();
        lay(content);
        // Adding "本地" changes the popup's content, so it is laid out again before the next search.
        clickIn(content, "+ 本地", new ArrayList<>());
        lay(content);
        // Picking the "直播" channel closes the popup and selects that column, which is at index 3.
        clickIn(content, "直播", new ArrayList<>());
        assertFalse(pop.isShowing());
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(3, pager.getCurrentItem());
        View tabs = main.findViewById(R.id.tabLayout);
        assertTrue(Screens.waitFor(() -> Screens.texts(tabs).contains("本地"), 5000));
        assertTrue(Screens.tap(main, "本地"));
        // The added channel becomes the tab after 直播, at index 4.
        assertEquals(4, pager.getCurrentItem());
        // With no active network, a new MainActivity must build its tabs from what was stored,
        // keeping 直播 ahead of 本地.
        Shadows.shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View offline = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tabLayout);
        assertTrue(Screens.waitFor(() -> Screens.texts(offline).contains("本地"), 10000));
        List<String> order = Screens.texts(offline);
        assertTrue(order.toString(), order.indexOf("直播") < order.indexOf("本地"));
    }

    /**
     * Inserts an atlas with one image per explain text, defaulting to two texts. Image URLs are
     * numbered by position, so the first is 0.png and the second 1.png; the row is returned so
     * callers can remove it.
     */
    private static Map<String, Object> atlas(int newsid, String... explains) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("newsid", newsid);
        row.put("title", "测试图集");
        row.put("UpdateTime", "2025-12-16 08:00:00");
        java.util.List<Map<String, Object>> images = new ArrayList<>();
        for (String e : explains.length > 0 ? explains : new String[]{"第一张说明", "第二张说明"}) {
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("imagesUrl", "http://pic.example/" + images.size() + ".png");
            img.put("explain", e);
            img.put("url", "http://pic.example/atlas.html");
            images.add(img);
        }
        row.put("images", images);
        BackendStub.insert("atlas", row);
        return row;
    }

    @Test
    public void atlasIsTurnedCommentedCollectedAndShared() {
        login();
        atlas(9310);
        Activity a = Screens.launch(new Intent(app(), NewsPictureDetailsActivity.class)
                .putExtra(BaseConstant.NEWS_ID, 9310).putExtra(BaseConstant.CONNECT_ID, 9310));
        // The first image's text and the counter "1/2" show together once the atlas loads.
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "第一张说明") && Screens.shows(a, "1/2"), 10000));
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
        assertTrue(Screens.shows(a, "第二张说明") && Screens.shows(a, "2/2"));
        // The download button reports the save through a toast.
        a.findViewById(R.id.xiazai).performClick();
        assertEquals("已保存到手机", ShadowToast.getTextOfLatestToast());

        CheckedTextView collect = a.findViewById(R.id.collect);
        collect.performClick();
        assertTrue(Screens.waitFor(collect::isChecked, 10000));
        // The collection is stored with the atlas id as its connectid, compared as a string.
        assertTrue(BackendStub.rows("collections").stream().anyMatch(r -> "9310".equals(String.valueOf(r.get("connectid")))));

        post(a, "写评论...", "图集评论一条");
        TextView count = a.findViewById(R.id.pinglun);
        // The comment count on the atlas rises from 0 to "1" after the post, and tapping it opens
        // the comment list.
        assertTrue(Screens.waitFor(() -> "1".equals(count.getText().toString()), 10000));
        count.performClick();
        Activity list = Screens.next(a);
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "图集评论一条"), 10000));

        share(a);
    }

    @Test
    public void atlasOpenedByItsIdAloneKeepsItsCommentsAndItsOwnCollection() {
        login();
        atlas(9315);
        atlas(9316);
        // Opened with only an id, the atlas must still find its comments and collection state by
        // that id.
        Activity a = route("nyrb://news/AtlasDetailsVC?id=9315", null);
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "第一张说明"), 10000));
        post(a, "写评论...", "按编号打开的图集评论");
        TextView count = a.findViewById(R.id.pinglun);
        assertTrue(Screens.waitFor(() -> "1".equals(count.getText().toString()), 10000));
        CheckedTextView collect = a.findViewById(R.id.collect);
        collect.performClick();
        assertTrue(Screens.waitFor(collect::isChecked, 10000));
        Activity other = route("nyrb://news/AtlasDetailsVC?id=9316", null);
        CheckedTextView otherCollect = other.findViewById(R.id.collect);
        assertTrue(Screens.waitFor(() -> Screens.shows(other, "第一张说明"), 10000));
        // Collecting 9315 must not mark 9316, so the collected state belongs to each atlas.
        assertFalse(otherCollect.isChecked());
        otherCollect.performClick();
        assertTrue(Screens.waitFor(otherCollect::isChecked, 10000));
        Activity again = route("nyrb://news/AtlasDetailsVC?id=9315", null);
        // Reopening 9315 shows it collected again, read from the stored collection.
        assertTrue(Screens.waitFor(() -> Screens.shows(again, "第一张说明") && ((CheckedTextView) again.findViewById(R.id.collect)).isChecked(), 10000));
    }

    @Test
    public void loggedOutCollectOpensLoginAndSendsNothing() {
        atlas(9312);
        // No login() call is made here, so the collect click is made while logged out.
        Activity a = Screens.launch(new Intent(app(), NewsPictureDetailsActivity.class).putExtra(BaseConstant.NEWS_ID, 9312));
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "第一张说明"), 10000));
        int before = BackendStub.rows("collections").size();
        // Logged out, collect must start LoginActivity and, after a 300 ms settle, add no
        // collection row.
        a.findViewById(R.id.collect).performClick();
        assertEquals(com.belranex.nydaily.mine.LoginActivity.class.getName(),
                Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Screens.settle(() -> false, 300);
        assertEquals(before, BackendStub.rows("collections").size());
    }

    @Test
    public void articleIsLikedOnceCommentedAndSharedAndEarnsGold() {
        // The user is logged in under id 9381, so the reward dialogs of this test are checked for
        // that user.
        Screens.loginNew(9381);
        Activity a = article(9311, "点赞测试新闻");
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "点赞测试新闻"), 10000));
        assertTrue(Screens.tap(a, "赞 0"));
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "赞 1"), 10000));
        // The first like shows a dialog with its gold reward; a second like is refused with a
        // toast.
        assertTrue(Screens.dialogTexts().contains("点赞 +1金币"));
        assertTrue(Screens.tap(a, "赞 1"));
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());

        post(a, "写评论...", "新闻评论一条");
        // A comment shows its own reward dialog, and the article's counter reads "评论 1".
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("发表评论 +2金币"), 10000));
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "评论 1"), 10000));
        // Tapping the comment counter opens DiscussActivity for this article.
        assertTrue(Screens.tap(a, "评论 1"));
        Activity list = Screens.next(a);
        assertEquals(DiscussActivity.class, list.getClass());
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "新闻评论一条"), 10000));

        share(a);
    }

    @Test
    public void specialTopicRowOpensItsArticleAndIsShared() {
        login();
        Activity special = route("nyrb://news/NewsSpecialVC?id=501", null);
        assertTrue(Screens.waitFor(() -> Screens.shows(special, "乡村见闻"), 10000));
        android.widget.ExpandableListView l = special.findViewById(R.id.expandList);
        android.widget.GridView columns = special.findViewById(R.id.gridview);
        // Group 1 is not selected before the click, so the later wait proves the grid click
        // selected it.
        assertFalse(l.getSelectedItemPosition() == 1);
        // The first grid column jumps the expandable list to group 1, where the article row sits.
        columns.performItemClick(columns.getChildAt(0), 0, 0);
        assertTrue(Screens.waitFor(() -> l.getSelectedItemPosition() == 1, 2000));
        assertTrue(Screens.waitFor(() -> Screens.shows(special, "卧龙区新增三处口袋公园"), 2000));
        clickText(special, "卧龙区新增三处口袋公园");
        Intent news = Shadows.shadowOf(special).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), news.getComponent().getClassName());
        // The article row opens NewsDetailsActivity with NEWS_ID 1004.
        assertEquals(1004, news.getIntExtra(BaseConstant.NEWS_ID, 0));
        share(special);
    }

    @Test
    public void webImageShowsThePictureAndBackCloses() {
        // The image base URL comes from the nydaily.picurl system property.
        String url = System.getProperty("nydaily.picurl") + "img/news1001.png";
        Activity a = Screens.launch(new Intent(app(), NewsWebImageActivity.class).putExtra(NewsWebImageActivity.IMGURL, url));
        android.widget.ImageView photo = a.findViewById(R.id.photo);
        // settle waits until the image view has a drawable, so the download has a picture to save.
        assertTrue(Screens.settle(() -> photo.getDrawable() != null, 10000));
        assertTrue(Screens.tap(a, "下载"));
        assertTrue(Screens.waitFor(() -> "图片保存到示例新闻图集".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The saved file must exist under the external storage directory.
        assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "示例新闻图片/news1001.png").isFile());
        assertTrue(Screens.tap(a, "返回"));
        // The back button finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void columnAddedOnTheServerIsKeptForOffline() throws Exception {
        // A first start stores the current columns. It is finished so the next start is a fresh
        // activity that fetches the column list again.
        newsTab().finish();
        Map<String, Object> col = new LinkedHashMap<>();
        col.put("parentid", 1);
        col.put("mobilecolumnid", 9320);
        col.put("mobilecolumnname", "新增栏目");
        col.put("isdefault", 1);
        col.put("orderid", 9);
        BackendStub.insert("columns", col);
        com.j256.ormlite.dao.Dao<GetNextcolumnListRsp, Integer> dao = DataBaseHelper.getInstance(app()).getDao(GetNextcolumnListRsp.class);
        // The new column must reach the local database under id 9320; a SQLException counts as not
        // yet there.
        try {
            newsTab();
            assertTrue(Screens.waitFor(() -> {
                try {
                    return dao.idExists(9320);
                } catch (java.sql.SQLException e) {
                    return false;
                }
            }, 10000));
        } finally {
            // The column leaves BackendStub before the offline start, so the offline tab can come
            // only from the local database.
            BackendStub.remove("columns", col);
        }
        Shadows.shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = offline.findViewById(R.id.tabLayout);
        assertTrue(Screens.waitFor(() -> Screens.texts(tabs).contains("新增栏目"), 10000));
    }

    @Test
    public void atlasIsShownOfflineAsLastSeen() {
        Intent open = new Intent(app(), NewsPictureDetailsActivity.class).putExtra(BaseConstant.NEWS_ID, 9314);
        // The same Intent is launched three times: online with the old atlas, online with the new
        // one, then offline.
        Map<String, Object> old = atlas(9314, "旧的说明");
        Activity first = Screens.launch(open);
        assertTrue(Screens.waitFor(() -> Screens.shows(first, "旧的说明"), 10000));
        first.finish();
        BackendStub.remove("atlas", old);
        // Replacing the row makes the second online load differ from the first.
        atlas(9314, "新的说明一", "新的说明二");
        Activity second = Screens.launch(open);
        assertTrue(Screens.waitFor(() -> Screens.shows(second, "新的说明一"), 10000));
        second.finish();

        Shadows.shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = Screens.launch(open);
        // Offline, the atlas shows the texts of the last load, not the first, with both of its two
        // images counted.
        assertTrue(Screens.waitFor(() -> Screens.shows(offline, "新的说明一"), 5000));
        assertTrue(Screens.shows(offline, "1/2"));
    }

    @Test
    public void pullRefreshListsNewNews() {
        MainActivity main = newsTab();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("newsid", 9315);
        row.put("coulmntype", 8);
        row.put("place", "103");
        row.put("tlilte", "刷新出来的新闻");
        row.put("articletype", 0);
        row.put("updatetime", 1765990000000L);
        // The row is added after the tab has loaded, so it can appear only through a new request.
        BackendStub.insert("news", row);
        try {
            View list = main.findViewById(R.id.newsTop);
            while (!(list instanceof XRecyclerView)) list = (View) list.getParent();
            XRecyclerView news = (XRecyclerView) list;
            news.scrollToPosition(2);
            // One second without the new title shows it does not appear without a refresh.
            assertFalse(Screens.waitFor(() -> Screens.shows(main, "刷新出来的新闻"), 1000));
            // Starting the refresh must reload the list and show the added row.
            news.setRefreshing(true);
            assertTrue(Screens.waitFor(() -> Screens.shows(main, "刷新出来的新闻"), 10000));
        } finally {
            BackendStub.remove("news", row);
        }
    }

    /** The shown retry button under v, or null. */
    private static View shownRetry(View v) {
        if (v.getId() == R.id.retry && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = shownRetry(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Waits for the error view under root, lets the Method answer again and taps retry. */
    private static void retry(View root, String method) {
        // The method is taken out of failing before the click, so the retried request succeeds.
        // The caller must have put it there.
        assertTrue(method, Screens.waitFor(() -> shownRetry(root) != null, 10000));
        BackendStub.failing.remove(method);
        shownRetry(root).performClick();
    }

    @Test
    public void newsTabColumnsAndListsShowAnErrorAndRetry() {
        // A null tab title means the page shown first, which is not tapped.
        String[][] pages = {{null, "get.news.list", "南阳发布春季出行指南"}, {"图集", "get.atlas.list", "图集：独山晨雾"},
                {"直播", "get.live.online", "直播：非遗文化展"}};
        // The column list fails as well, so the main screen shows its own retry before any list
        // page exists.
        BackendStub.failing.add("get.nextcolumn.list");
        for (String[] p : pages) BackendStub.failing.add(p[1]);
        try {
            SPUtils.getInstance().put("versionCode", 511);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            retry(main.getWindow().getDecorView(), "get.nextcolumn.list");
            ViewPager pager = main.findViewById(R.id.viewPager);
            for (String[] p : pages) {
                // The tap runs inside the wait and is retried until the adapter exists and the tab
                // can be tapped.
                assertTrue(Screens.waitFor(() -> pager.getAdapter() != null && (p[0] == null || Screens.tap(main, p[0])), 10000));
                View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
                retry(page, p[1]);
                // The page's texts are joined into one string, so a title contained anywhere in
                // them counts.
                assertTrue(p[2], Screens.waitFor(() -> Screens.texts(page).toString().contains(p[2]), 10000));
            }
        } finally {
            // Everything is cleared again here, so a failed assertion does not leave methods
            // failing for other tests.
            BackendStub.failing.remove("get.nextcolumn.list");
            for (String[] p : pages) BackendStub.failing.remove(p[1]);
        }
    }

    @Test
    public void newsPagesShowAnErrorAndRetry() {
        String[][] cases = {{"nyrb://news/NewsDetailsVC?newsid=1002", "get.news.detial", "白河湿地公园迎来候鸟"},
                {"nyrb://news/AtlasDetailsVC?id=0&newsid=2001", "get.atlas.detial", "白河岸边的柳树"},
                {"nyrb://news/NewsSpecialVC?id=501", "get.project.detial", "美丽乡村行"}};
        try {
            for (String[] c : cases) {
                // Each page's method fails only from its own case onward, and retry removes it
                // again.
                BackendStub.failing.add(c[1]);
                Activity a = route(c[0], null);
                retry(a.getWindow().getDecorView(), c[1]);
                assertTrue(c[0], Screens.waitFor(() -> Screens.shows(a, c[2]), 10000));
            }
        } finally {
            // Removing a method that retry has already removed is repeated here so that any left
            // by a failed case is cleared.
            for (String[] c : cases) BackendStub.failing.remove(c[1]);
        }
    }
}
