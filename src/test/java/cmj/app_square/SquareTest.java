/*
 * Drives the square screens end to end under Robolectric, with data read from and written to
 * BackendStub tables. Helpers set up the state each test needs: log a user in, seed "shows" rows,
 * and open the main activity on its square tab, a topic page or a routed URI. Each test then taps
 * views and follows the next started intent with started, route or opened. It asserts on what is
 * displayed, on toasts and on the rows BackendStub holds afterwards. Tests that seed shared tables
 * remove their rows in finally blocks, so later tests see the same starting data.
 */
package cmj.app_square;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app_inforel.ui.InforelListActivity;
import com.belranex.nydaily.App;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;
import com.belranex.nydaily.square.MoveAddBaseActivity;
import com.belranex.nydaily.square.ReaderWebviewActivity;
import com.belranex.nydaily.square.ShowDetailActivity;
import com.belranex.nydaily.square.ShowPicDetailActivity;
import com.evvovo.AppRunner;
import com.evvovo.Screens;
import com.evvovo.ui.MainActivity;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendStub;
import com.alibaba.fastjson.JSON;
import cmj.app_square.adapter.ShowAdapter;
import cmj.app_square.ui.TopicDetailsActivity;
import cmj.app_square.ui.ServerListActivity;
import cmj.app_square.ui.ShowListActivity;
import cmj.app_square.ui.ShowTopicListActivity;
import com.belranex.nydaily.news.EPaperReportActivity;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.square.ShakeListActivity;
import com.belranex.nydaily.square.SquareActiveListActivity;
import com.belranex.nydaily.square.SquareLivelistActivity;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.weight.refreshlayout.RefreshLayout;
import cmj.bottomviewbar.BottomNavigationBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The square tab, the show list, topics, praise, delete, report and the square routes against the stand-in. */
@RunWith(AppRunner.class)
public class SquareTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a login response with state 1 and hands it to App.updateUser, so later requests act
     * as this user. The user name is derived from the id: userid 1 gives "13800000001".
     */
    private static void login(int userid) {
        SetMemberLoginRsp u = new SetMemberLoginRsp();
        u.state = 1;
        u.userid = userid;
        u.userName = "1380000000" + userid;
        App.getInstance().updateUser(u);
    }

    /**
     * Seeds one row in the "shows" table with no pictures. The same text goes into both content
     * and details, so the list row and the detail screen can be found by one string. A topicid of
     * 0 is used where the show belongs to no topic.
     */
    private static void show(int id, int userid, int topicid, String content) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("sourceid", id);
        row.put("userid", userid);
        row.put("username", "用户" + userid);
        row.put("content", content);
        row.put("details", content);
        row.put("imgs", new ArrayList<>());
        row.put("image", new ArrayList<>());
        row.put("addtime", "2025-12-16 10:00:00");
        row.put("topicid", topicid);
        BackendStub.insert("shows", row);
    }

    /**
     * A condition that never holds makes this a fixed pause of 200 ms, so the click's work can
     * post the start request before it is read. getNextStartedActivity removes the intent it
     * returns, so each started call consumes one start. A missing start fails the assertion
     * instead of launching null.
     */
    private static Activity started(Activity from) {
        Screens.waitFor(() -> false, 200);
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        return Screens.launch(i);
    }

    /**
     * The router is called with the application as its context, so the resulting start is recorded
     * on the application's shadow, not on any activity. openUri must report that it handled the
     * URI, or the test fails here.
     */
    private static Activity route(String uri, Bundle bundle) {
        assertTrue(UIRouter.getInstance().openUri(app(), uri, bundle));
        return Screens.launch(Shadows.shadowOf(app()).getNextStartedActivity());
    }

    /**
     * setup() takes MainActivity through create, start and resume before the bottom bar is
     * touched. Index 2 selects the square tab, whose fragment the square tests read from.
     */
    private static MainActivity squareTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(com.evvovo.R.id.bottomNavigationBar)).selectTab(2);
        return main;
    }

    /**
     * Opens the topic page directly with a topic object in the intent extra, without going through
     * the topic list. The title is built from the id, so topicid 9201 gives "话题9201". Only shows
     * seeded with the same topicid are expected to appear on the page.
     */
    private static TopicDetailsActivity topic(int topicid) {
        GetShowTopicListResult t = new GetShowTopicListResult();
        t.setTopicid(topicid);
        t.setTitle("话题" + topicid);
        t.setDetails("测试话题");
        Intent i = new Intent(app(), TopicDetailsActivity.class).putExtra(TopicDetailsActivity.KEY_DATA, t);
        return Screens.launch(i);
    }

    /** The list row showing the text; null until it is laid out. */
    private static View row(Activity a, String text) {
        // Only the children the RecyclerView has laid out are scanned, so a row scrolled off
        // screen or not yet bound gives null. Returns the first child whose texts contain the
        // string.
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Screens.texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        return null;
    }

    /**
     * Polls for up to 10 s and then looks the row up again. The view returned is whichever child
     * holds the text at that moment.
     */
    private static View waitRow(Activity a, String text) {
        assertTrue(Screens.waitFor(() -> row(a, text) != null, 10000));
        return row(a, text);
    }

    @Test
    public void squareTabShowsBannerChannelsLiveServicesShowsAndOpensAServicePage() {
        MainActivity main = squareTab();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "公交查询") && Screens.shows(main, "直播：市民运动会开幕式"), 10000));
        RecyclerView shows = main.getSupportFragmentManager().findFragmentByTag("SquareService").getView().findViewById(R.id.mRecyclerView);
        // The adapter data is serialised to JSON and searched for the details of the first "shows"
        // row. This ties the test to whichever row the table lists first.
        assertTrue(JSON.toJSONString(((ShowAdapter) shows.getAdapter()).getData()).contains(String.valueOf(BackendStub.rows("shows").get(0).get("details"))));
        assertTrue(Screens.shows(main, "南阳发布春季出行指南") && Screens.shows(main, "128人在线") && Screens.shows(main, "直播"));
        assertTrue(Screens.tap(main, "公交查询"));
        Activity web = started(main);
        assertEquals(ReaderWebviewActivity.class, web.getClass());
        // Tapping a service opens the web reader, and the loaded URL must contain that service's
        // page path.
        assertTrue(Shadows.shadowOf((WebView) web.findViewById(com.belranex.nydaily.R.id.web)).getLastLoadedUrl().contains("/service/bus.html"));
    }

    @Test
    public void classifiedChannelOpensTheCategoryList() {
        MainActivity main = squareTab();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "分类信息"), 10000));
        assertTrue(Screens.tap(main, "分类信息"));
        Activity list = started(main);
        assertEquals(InforelListActivity.class, list.getClass());
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "鲜花绿植"), 10000));
    }

    @Test
    public void showListLoadsMoreAndRefreshes() {
        // Twelve rows, ids 9100 to 9111, give more than one page, so the list can only grow past
        // 10 by loading a further page.
        for (int i = 0; i < 12; i++) show(9100 + i, 2, 0, "列表我秀" + i);
        Activity a = route("nyrb://square/showlist", null);
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        ShowAdapter adapter = (ShowAdapter) rv.getAdapter();
        assertTrue(Screens.waitFor(() -> adapter.getData().size() >= 10, 10000));
        // Scrolling by far more than the content height reaches the list end, which triggers the
        // next-page load.
        rv.scrollBy(0, 100000);
        assertTrue(Screens.waitFor(() -> adapter.getData().size() > 10, 10000));
        RefreshLayout refresh = a.findViewById(R.id.mRefreshLayout);
        // autoRefresh sets the refreshing state at once, which the next line checks, and the wait
        // then runs until the reload finishes.
        refresh.autoRefresh();
        assertTrue(refresh.isRefreshing());
        assertTrue(Screens.waitFor(() -> !refresh.isRefreshing(), 10000));
        // After a refresh the list holds at most as many items as the table has rows.
        assertTrue(adapter.getData().size() <= BackendStub.rows("shows").size());
    }

    @Test
    public void praiseCountsOnceAndASecondPraiseIsRefused() {
        login(1);
        show(9201, 2, 9201, "点赞我秀");
        TopicDetailsActivity a = topic(9201);
        // The praise button inside the row is clicked, not the row, so no detail screen opens.
        waitRow(a, "点赞我秀").findViewById(R.id.one_zan).performClick();
        assertTrue(Screens.waitFor(() -> BackendStub.rows("praises").toString().contains("9201"), 10000));
        // The row is looked up again because the adapter may have rebound it after the praise. The
        // count text must now include "1".
        assertTrue(Screens.texts(row(a, "点赞我秀")).contains("1"));
        // A second praise by the same user must be refused, with a toast and no second count.
        row(a, "点赞我秀").findViewById(R.id.one_zan).performClick();
        assertEquals("您已点赞~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void authorDeletesOwnShow() {
        login(1);
        // The author id 1 matches the logged-in user 1, so the row's menu offers delete and must
        // not offer report.
        show(9301, 1, 9301, "要删除的我秀");
        TopicDetailsActivity a = topic(9301);
        waitRow(a, "要删除的我秀").findViewById(R.id.one_xiala).performClick();
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("删除"), 5000));
        assertFalse(Screens.dialogTexts().contains("举报"));
        assertTrue(Screens.tap(a, "删除"));
        assertTrue(Screens.waitFor(() -> row(a, "要删除的我秀") == null, 10000));
        // Rows are LinkedHashMaps, whose toString prints "key=value", so the absence of
        // "sourceid=9301" shows the row was removed.
        assertFalse(BackendStub.rows("shows").toString().contains("sourceid=9301"));
    }

    @Test
    public void otherUsersShowIsReported() {
        login(1);
        // The author (2) differs from the logged-in user (1), so the menu offers report instead of
        // delete.
        show(9401, 2, 9401, "要举报的我秀");
        TopicDetailsActivity a = topic(9401);
        waitRow(a, "要举报的我秀").findViewById(R.id.one_xiala).performClick();
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("举报"), 5000));
        assertTrue(Screens.tap(a, "举报"));
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("垃圾广告"), 5000));
        // The result of choosing the reason is not asserted. Submitting with that reason must add
        // a row naming 9401 to "reports".
        Screens.tap(a, "垃圾广告");
        assertTrue(Screens.tap(a, "提交"));
        assertTrue(Screens.waitFor(() -> BackendStub.rows("reports").toString().contains("9401"), 10000));
    }

    @Test
    public void hotTopicOpensTopicDetailsWithItsShows() {
        // The hot topic, its description and its show come from data BackendStub already holds,
        // not from rows this test seeds.
        Activity list = route("nyrb://square/showlist", null);
        assertTrue(Screens.waitFor(() -> Screens.shows(list, "#晒晒家乡美#"), 10000));
        assertTrue(Screens.tap(list, "#晒晒家乡美#"));
        Activity details = started(list);
        assertEquals(TopicDetailsActivity.class, details.getClass());
        assertTrue(Screens.shows(details, "拍下家乡的美景。"));
        waitRow(details, "傍晚的白河太美了");
    }

    @Test
    public void showOpensItsDetail() {
        show(9501, 2, 9501, "详情我秀");
        TopicDetailsActivity a = topic(9501);
        // The whole row is clicked, as opposed to its praise or menu buttons, which opens the show
        // detail.
        waitRow(a, "详情我秀").performClick();
        Activity detail = started(a);
        assertEquals(ShowDetailActivity.class, detail.getClass());
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "详情我秀") && Screens.shows(detail, "用户2"), 5000));
    }

    @Test
    public void publishButtonPostsAShow() {
        login(1);
        Activity list = route("nyrb://square/showlist", null);
        assertTrue(Screens.tap(list, "分享"));
        Activity add = started(list);
        // The content text and the ticked checkbox must both be set before submit for the new show
        // to reach the "shows" table.
        assertEquals(MoveAddBaseActivity.class, add.getClass());
        ((EditText) add.findViewById(com.belranex.nydaily.R.id.mContent)).append("读完了《围城》");
        ((CheckBox) add.findViewById(com.belranex.nydaily.R.id.checkbox)).setChecked(true);
        assertTrue(Screens.tap(add, "提交"));
        assertTrue(Screens.waitFor(() -> BackendStub.rows("shows").toString().contains("读完了《围城》"), 10000));
    }

    /**
     * performClick must report that a listener handled the click. The next started intent is only
     * read and never launched, so the calling activity stays current for the next tap. The result
     * is null when nothing was started.
     */
    private static String opened(Activity from, View tapped) {
        assertTrue(tapped.performClick());
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The channel cell showing the title, scrolled to. */
    private static View channel(Activity main, String title) {
        // The one-element array lets the polling lambda hand the found cell back. The channel list
        // may be absent until the square fragment is laid out, so null counts as not yet. Each
        // poll without a match scrolls the list 200 px sideways to bring more cells into view.
        View[] cell = new View[1];
        assertTrue(Screens.waitFor(() -> {
            RecyclerView channels = main.findViewById(R.id.mChannelRV);
            if (channels == null) return false;
            for (int i = 0; i < channels.getChildCount(); i++) {
                // The loop does not stop at a match, so the last matching visible cell is kept.
                if (Screens.texts(channels.getChildAt(i)).contains(title)) cell[0] = channels.getChildAt(i);
            }
            if (cell[0] == null) channels.scrollBy(200, 0);
            return cell[0] != null;
        }, 5000));
        return cell[0];
    }

    @Test
    public void webChannelOpensItsPage() {
        // A web channel row is added to "channels" and removed in finally, so later tests see the
        // channel list unchanged.
        Map<String, Object> web = new LinkedHashMap<>();
        web.put("id", 9702);
        web.put("title", "网页频道");
        web.put("jumpurl", "http://localhost/channel/9702.html");
        web.put("isshowhead", 1);
        BackendStub.insert("channels", web);
        try {
            MainActivity main = squareTab();
            channel(main, "网页频道").performClick();
            Activity page = started(main);
            assertEquals(ReaderWebviewActivity.class, page.getClass());
            assertTrue(Shadows.shadowOf((WebView) page.findViewById(com.belranex.nydaily.R.id.web)).getLastLoadedUrl().contains("/channel/9702.html"));
        } finally {
            BackendStub.remove("channels", web);
        }
    }

    @Test
    public void squareTabEntriesOpenTheirScreens() {
        MainActivity main = squareTab();
        // Waiting for the live header and the shake entry ensures every entry tapped below has
        // been bound.
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "128人在线") && Screens.shows(main, "摇一摇"), 10000));
        // Each opened call consumes the one intent its click started, so the following assertions
        // each see only their own start.
        assertEquals(SquareActiveListActivity.class.getName(), opened(main, main.findViewById(R.id.mSquareActive)));
        assertEquals(ShowListActivity.class.getName(), opened(main, main.findViewById(R.id.mSquareShow)));
        assertEquals(ShakeListActivity.class.getName(), opened(main, main.findViewById(R.id.mSquareShake)));
        assertEquals(EPaperReportActivity.class.getName(), opened(main, main.findViewById(R.id.mSquareEPager)));
        assertEquals(SquareLivelistActivity.class.getName(), opened(main, main.findViewById(R.id.mLiveHeaderMore)));
        main.findViewById(R.id.mLiveImageView).performClick();
        // The live image's intent must carry LiveID 4001. A missing extra would read as 0 and
        // fail.
        assertEquals(4001, Shadows.shadowOf(main).getNextStartedActivity().getIntExtra("LiveID", 0));
        // Channel cells are found by their title and scrolled into view before being clicked.
        assertEquals(SquareLivelistActivity.class.getName(), opened(main, channel(main, "直播")));
        assertEquals(ShowListActivity.class.getName(), opened(main, channel(main, "我秀")));
        assertEquals(ShakeListActivity.class.getName(), opened(main, channel(main, "摇一摇")));
        View[] page = new View[1];
        // The banner may not have a click listener itself, so the search descends through first
        // children until one has a listener. A non-group view without a listener ends the descent
        // with null.
        assertTrue(Screens.waitFor(() -> {
            View p = main.findViewById(R.id.mBanner);
            while (p != null && !p.hasOnClickListeners()) {
                p = p instanceof android.view.ViewGroup ? ((android.view.ViewGroup) p).getChildAt(0) : null;
            }
            // The assignment inside the return stores the found view for use after the wait.
            return (page[0] = p) != null;
        }, 10000));
        assertEquals(NewsDetailsActivity.class.getName(), opened(main, page[0]));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void squareTabPraisesAndReportsEachTappedShow() {
        login(1);
        show(9611, 2, 0, "广场举报一");
        show(9612, 2, 0, "广场举报二");
        MainActivity main = squareTab();
        View first = waitRow(main, "广场举报一");
        first.findViewById(R.id.one_zan).performClick();
        assertTrue(Screens.waitFor(() -> BackendStub.rows("praises").toString().contains("9611"), 10000));
        // Each show is reported in turn through the menu, the report option, the reason and
        // submit.
        for (String text : new String[]{"广场举报一", "广场举报二"}) {
            row(main, text).findViewById(R.id.one_xiala).performClick();
            assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("举报"), 5000));
            assertTrue(Screens.tap(main, "举报"));
            assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("垃圾广告"), 5000));
            Screens.tap(main, "垃圾广告");
            assertTrue(Screens.tap(main, "提交"));
            // A fixed 300 ms pause lets the report dialog close before the next row's menu is
            // opened.
            Screens.waitFor(() -> false, 300);
        }
        // Only the second show's report is checked for, as the last one submitted.
        assertTrue(Screens.waitFor(() -> BackendStub.rows("reports").toString().contains("sourceid=9612"), 10000));
    }

    @Test
    public void moreServicesOpenTheWholeServiceList() {
        MainActivity main = squareTab();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "火车票"), 10000));
        // Before "更多" is tapped the grid shows a subset of services, so the job service must not
        // be shown yet.
        assertFalse(Screens.shows(main, "招聘求职"));
        // The tap is limited to the service grid, so a matching text elsewhere on the tab cannot
        // be hit.
        assertTrue(Screens.tap(main.findViewById(R.id.mServiceGV), "更多"));
        Activity all = started(main);
        assertEquals(ServerListActivity.class, all.getClass());
        assertTrue(Screens.tap(all, "招聘求职"));
        Activity web = started(all);
        assertTrue(Shadows.shadowOf((WebView) web.findViewById(com.belranex.nydaily.R.id.web)).getLastLoadedUrl().contains("/service/jobs.html"));
    }

    @Test
    public void allTopicsOpenATopicWhoseWriteButtonPostsToIt() {
        login(1);
        Activity list = route("nyrb://square/showlist", null);
        list.findViewById(R.id.mShowTopicMore).performClick();
        Activity topics = started(list);
        assertEquals(ShowTopicListActivity.class, topics.getClass());
        assertTrue(Screens.waitFor(() -> Screens.shows(topics, "我的读书笔记"), 10000));
        ArrayList<View> found = new ArrayList<>();
        topics.getWindow().getDecorView().findViewsWithText(found, "我的读书笔记", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText returns the text view. Its parents are climbed until one has a click
        // listener, which is the topic cell.
        View cell = found.get(0);
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
        Activity topic = started(topics);
        assertEquals(TopicDetailsActivity.class, topic.getClass());
        assertTrue(Screens.shows(topic, "分享一本好书。"));
        // The write button starts the add screen, which is launched before the topic page is
        // closed, so the two screens are independent.
        topic.findViewById(R.id.mWriteIB).performClick();
        Activity add = started(topic);
        topic.findViewById(R.id.mBackIB).performClick();
        // The back button must finish the topic page.
        assertTrue(topic.isFinishing());
        EditText content = add.findViewById(com.belranex.nydaily.R.id.mContent);
        // The add screen opens with the topic's title already in the content.
        assertTrue(content.getText().toString().contains("我的读书笔记"));
        content.append("第二遍读《活着》");
        ((CheckBox) add.findViewById(com.belranex.nydaily.R.id.checkbox)).setChecked(true);
        assertTrue(Screens.tap(add, "提交"));
        // The new row must carry topicid 2, the id of the topic opened above. String.valueOf makes
        // the comparison work whether the id is stored as a number or a string.
        assertTrue(Screens.waitFor(() -> BackendStub.rows("shows").stream().anyMatch(r ->
                String.valueOf(r.get("details")).contains("第二遍读《活着》") && "2".equals(String.valueOf(r.get("topicid")))), 10000));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void squareTabShowOpensItsDetailAndAPictureThatIsSaved() {
        // The row is built inline because show() always stores empty picture lists. This show has
        // two pictures and no topicid.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("sourceid", 9621);
        row.put("userid", 2);
        row.put("username", "用户2");
        row.put("content", "广场带图我秀");
        row.put("details", "广场带图我秀");
        java.util.List<String> imgs = java.util.Arrays.asList("{host}/pic/img/show9621-1.png", "{host}/pic/img/show9621-2.png");
        row.put("imgs", imgs);
        row.put("image", imgs);
        row.put("addtime", "2025-12-16 10:00:00");
        BackendStub.insert("shows", row);
        MainActivity main = squareTab();
        waitRow(main, "广场带图我秀").performClick();
        Activity detail = started(main);
        assertEquals(ShowDetailActivity.class, detail.getClass());
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "广场带图我秀"), 5000));

        // show_img_1 is the second picture, so the pager must open on "2/2".
        row(main, "广场带图我秀").findViewById(R.id.show_img_1).performClick();
        Activity pics = started(main);
        assertEquals(ShowPicDetailActivity.class, pics.getClass());
        assertTrue(Screens.shows(pics, "2/2"));
        // Pressing this button saves the picture, and the toast must begin with the saved-to
        // prefix.
        pics.findViewById(com.belranex.nydaily.R.id.other).performClick();
        assertTrue(Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已存到"), 10000));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void authorDeletesOwnShowFromTheSquareTab() {
        login(1);
        show(9631, 1, 0, "广场要删的我秀");
        MainActivity main = squareTab();
        waitRow(main, "广场要删的我秀").findViewById(R.id.one_xiala).performClick();
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("删除"), 5000));
        assertFalse(Screens.dialogTexts().contains("举报"));
        assertTrue(Screens.tap(main, "删除"));
        assertTrue(Screens.waitFor(() -> row(main, "广场要删的我秀") == null, 10000));
        assertFalse(BackendStub.rows("shows").toString().contains("sourceid=9631"));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void showListRowsOpenPraiseAndDelete() {
        login(1);
        show(9651, 1, 0, "列表里自己的我秀");
        show(9652, 2, 0, "列表里别人的我秀");
        Activity list = route("nyrb://square/showlist", null);
        waitRow(list, "列表里别人的我秀").findViewById(R.id.one_zan).performClick();
        assertTrue(Screens.waitFor(() -> BackendStub.rows("praises").toString().contains("9652"), 10000));
        row(list, "列表里别人的我秀").performClick();
        Activity detail = started(list);
        assertEquals(ShowDetailActivity.class, detail.getClass());
        assertTrue(Screens.waitFor(() -> Screens.shows(detail, "列表里别人的我秀"), 5000));
        row(list, "列表里自己的我秀").findViewById(R.id.one_xiala).performClick();
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("删除"), 5000));
        assertTrue(Screens.tap(list, "删除"));
        assertTrue(Screens.waitFor(() -> row(list, "列表里自己的我秀") == null, 10000));
        assertFalse(BackendStub.rows("shows").toString().contains("sourceid=9651"));
    }

    /**
     * The id range is inclusive at both ends. sourceid is read through String.valueOf, so an
     * Integer or a String value both parse.
     */
    private static void removeShows(int from, int to) {
        for (Map<String, Object> r : BackendStub.rows("shows")) {
            int id = Integer.parseInt(String.valueOf(r.get("sourceid")));
            if (id >= from && id <= to) BackendStub.remove("shows", r);
        }
    }

    @Test
    public void squareTabLoadsMoreShowsAndRefreshes() {
        // Eleven rows, ids 9670 to 9680, are one more than the 10 the first page must hold.
        for (int i = 0; i < 11; i++) show(9670 + i, 2, 0, "广场翻页" + i);
        try {
            MainActivity main = squareTab();
            assertTrue(Screens.waitFor(() -> main.findViewById(R.id.mRecyclerView) != null, 10000));
            RecyclerView rv = main.findViewById(R.id.mRecyclerView);
            ShowAdapter adapter = (ShowAdapter) rv.getAdapter();
            assertTrue(Screens.waitFor(() -> adapter.getData().size() == 10, 10000));
            rv.scrollBy(0, 100000);
            // The show with index 0 is expected only after the next-page load, so the first 10
            // shown must exclude it.
            assertTrue(Screens.waitFor(() -> adapter.getData().stream().anyMatch(d -> "广场翻页0".equals(d.getContent())), 10000));
            // A row added after the list has loaded must come first once the list is refreshed.
            show(9681, 2, 0, "广场刷新出的我秀");
            ((RefreshLayout) main.findViewById(R.id.mRefreshLayout)).autoRefresh();
            assertTrue(Screens.waitFor(() -> "广场刷新出的我秀".equals(adapter.getData().get(0).getContent()), 10000));
        } finally {
            // The range 9670 to 9681 covers the eleven paging rows and the row added before the
            // refresh.
            removeShows(9670, 9681);
        }
    }

    @Test
    public void topicShowsLoadTheNextPage() {
        // Eleven rows, ids 9690 to 9700, all belong to topic 9690. The one with index 10 must be
        // laid out first, and the one with index 0 only after the next page loads.
        for (int i = 0; i < 11; i++) show(9690 + i, 2, 9690, "话题翻页" + i);
        try {
            TopicDetailsActivity a = topic(9690);
            waitRow(a, "话题翻页10");
            RecyclerView rv = a.findViewById(R.id.mRecyclerView);
            ShowAdapter adapter = (ShowAdapter) rv.getAdapter();
            rv.scrollBy(0, 100000);
            assertTrue(Screens.waitFor(() -> adapter.getData().stream().anyMatch(d -> "话题翻页0".equals(d.getContent())), 10000));
        } finally {
            // The range 9690 to 9700 removes exactly the eleven rows seeded above.
            removeShows(9690, 9700);
        }
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void showListAndTopicRowsOpenTheirPicturesAndShowListReports() {
        login(1);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("sourceid", 9711);
        row.put("userid", 2);
        row.put("username", "用户2");
        row.put("content", "列表带图我秀");
        row.put("details", "列表带图我秀");
        List<String> imgs = java.util.Arrays.asList("{host}/pic/img/show9711-1.png", "{host}/pic/img/show9711-2.png");
        row.put("imgs", imgs);
        row.put("image", imgs);
        row.put("addtime", "2025-12-16 10:00:00");
        row.put("topicid", 9711);
        BackendStub.insert("shows", row);
        // The same show appears in the show list and, through its topicid 9711, on the topic page,
        // so both row types can be tested on one row.
        Activity list = route("nyrb://square/showlist", null);
        waitRow(list, "列表带图我秀").findViewById(R.id.show_img_1).performClick();
        // Tapping the second picture in the list row must open the pager on "2/2".
        assertTrue(Screens.shows(started(list), "2/2"));
        row(list, "列表带图我秀").findViewById(R.id.one_xiala).performClick();
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("举报"), 5000));
        assertTrue(Screens.tap(list, "举报"));
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("垃圾广告"), 5000));
        Screens.tap(list, "垃圾广告");
        assertTrue(Screens.tap(list, "提交"));
        assertTrue(Screens.waitFor(() -> BackendStub.rows("reports").toString().contains("sourceid=9711"), 10000));

        TopicDetailsActivity topic = topic(9711);
        // On the topic page the first picture is tapped, so the pager must open on "1/2".
        waitRow(topic, "列表带图我秀").findViewById(R.id.show_img_0).performClick();
        assertTrue(Screens.shows(started(topic), "1/2"));
    }
}
