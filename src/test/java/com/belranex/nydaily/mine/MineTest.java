/*
 * Drives older "mine" screens end to end: push notices, the gold mall and sign-in, red packets,
 * coupons, payment records, awards and the comment detail screens. Most tests sign in through the
 * real login screen as account 97, which is added to BackendStub's accounts table at most once and
 * then reused. Tests seed their own rows, often with ids in the 97xx range, and remove them in
 * finally blocks or through drop, so reruns and other tests see the tables as before. Faults are
 * injected by adding request names to BackendStub.failing or BackendStub.refusing, and each test
 * takes them out again in finally. Screens started in answer to a reply are picked up with
 * started, which waits for the start to happen.
 */
package com.belranex.nydaily.mine;

import com.belranex.nydaily.adapter.MyInformRecyclerAdapter;
import com.belranex.nydaily.dialog.DialogSureDynamic;
import com.belranex.nydaily.responbean.GetMemberNotify;
import org.robolectric.Robolectric;
import java.util.ArrayList;
import java.util.Collections;
import static com.evvovo.Screens.click;
import static com.evvovo.Screens.waitShows;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.network.GetData;
import com.belranex.nydaily.news.MyAwardActivity;
import com.belranex.nydaily.pulltorefresh.PullToRefreshLayout;
import com.belranex.nydaily.responbean.GetActivestatesListBean;
import com.belranex.nydaily.responbean.SetMemberSiginStateBean;
import com.belranex.nydaily.tools.CDUtil;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.news.NewsPictureDetailsActivity;
import com.belranex.nydaily.news.ProjectDetialActivity;
import com.evvovo.AppRunner;
import com.evvovo.Screens;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import com.belranex.nydaily.square.ShakeActivity;
import com.belranex.nydaily.square.LiveDetailsActivity;
import com.belranex.nydaily.news.NewsVideoDetailsActivity;
import com.belranex.nydaily.square.ReaderWebviewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The old mine screens: pushes, the gold mall, red packets, coupons, payments, awards, comment details. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h1600dp")
public class MineTest {

    /**
     * Serves as user name, account and mobile of account 97, and is what login types into the
     * account field.
     */
    private static final String ME = "13800000097";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a row from alternating keys and values in insertion order, so row("id", 1, "name",
     * "x") gives {id=1, name=x}; keys must be Strings and the argument count even, or the cast or
     * the index past the end throws.
     */
    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Logs in through the login screen as this test's own account (userid 97), adding it once. */
    private static void login() {
        // The accounts table outlives a single test, so the account is inserted only when no row
        // with userid 97 exists yet.
        if (BackendStub.rows("accounts").stream().noneMatch(r -> "97".equals(String.valueOf(r.get("userid"))))) {
            // The row carries 450 coins and merchantid 301; the gold mall test expects that coin
            // count, and the coupon SN test seeds a coupon under merchant 301.
            BackendStub.insert("accounts", row("userid", 97, "userName", ME, "account", ME, "usermobile", ME,
                    "password", "973973", "Locke", "老矿", "priceNum", 450, "HomeGold", 0, "userlevel", 2, "merchantid", 301));
        }
        LoginActivity a = open(LoginActivity.class);
        ((EditText) a.findViewById(R.id.account)).setText(ME);
        ((EditText) a.findViewById(R.id.password)).setText("973973");
        a.findViewById(R.id.login).performClick();
        // Login completes only after the backend answers, so the helper waits until the app
        // reports a signed-in user.
        assertTrue(Screens.waitFor(() -> App.getInstance().isLogin(), 10000));
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return Screens.launch(new Intent(app(), cls));
    }

    private static Activity route(String uri) {
        assertTrue(UIRouter.getInstance().openUri(app(), uri, null));
        return Screens.launch(Shadows.shadowOf(app()).getNextStartedActivity());
    }

    /** The next screen the activity starts once a reply came. */
    private static Activity started(Activity a) {
        // Waits until a start is recorded, since the screen starts only when its reply arrives;
        // calling Screens.next earlier would find nothing.
        assertTrue(Screens.waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null, 10000));
        return Screens.next(a);
    }

    /** Takes out the rows an earlier try of a test left. */
    private static void drop(String table, String key, String... ids) {
        for (Map<String, Object> r : BackendStub.rows(table)) {
            // Ids are compared as strings, so "9701" matches a stored 9701 whether it was saved as
            // a number or as text.
            if (Arrays.asList(ids).contains(String.valueOf(r.get(key)))) BackendStub.remove(table, r);
        }
    }

    /** Sends a comment from the page's comment box. */
    private static void write(Activity a, String text) {
        // Tapping the placeholder text opens the comment dialog that send then fills.
        assertTrue(Screens.tap(a, "写评论..."));
        send(a, text);
    }

    private static void send(Activity a, String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment)).setText(text);
        assertTrue(Screens.tap(a, "发送"));
    }

    @Test
    public void eachPushOpensTheScreenOfItsType() {
        // The content field is pipe-separated; the first value comes back as the id extra of the
        // started screen and the second differs for each kind of screen, while the row id itself
        // comes back as the connect id for the picture set.
        Map<String, Object> picture = row("id", 9791, "content", "1101|10|老矿推送图集|http://localhost/p.png", "sendtime", "2025-12-16 09:00:00");
        Map<String, Object> project = row("id", 9792, "content", "501|11|老矿推送专题|http://localhost/p.png", "sendtime", "2025-12-16 09:00:00");
        Map<String, Object> draw = row("id", 9793, "content", "901|4|老矿推送摇奖|http://localhost/p.png", "sendtime", "2025-12-16 09:00:00");
        Map<String, Object> live = row("id", 9794, "content", "4001|5|老矿推送直播|http://localhost/p.png", "sendtime", "2025-12-16 09:00:00");
        Map<String, Object> video = row("id", 9795, "content", "1001|9|老矿推送视频|http://localhost/p.png", "sendtime", "2025-12-16 09:00:00");
        BackendStub.insert("pushmsgs", picture);
        BackendStub.insert("pushmsgs", project);
        BackendStub.insert("pushmsgs", draw);
        BackendStub.insert("pushmsgs", live);
        BackendStub.insert("pushmsgs", video);
        // The five rows are removed in finally so a failing step cannot leave extra pushes for
        // other tests.
        try {
            login();
            Activity notices = route("nyrb://mine/usernotice");
            // Push notices sit on their own tab, which must be selected before any of them is
            // listed.
            notices.findViewById(R.id.mPushTab).performClick();
            waitShows(notices, "南阳发布春季出行指南");
            click(notices, "南阳发布春季出行指南");
            Activity news = Screens.next(notices);
            assertEquals(NewsDetailsActivity.class, news.getClass());
            assertEquals(1001, news.getIntent().getIntExtra(BaseConstant.NEWS_ID, -1));
            click(notices, "老矿推送图集");
            Intent atlas = Shadows.shadowOf(notices).getNextStartedActivity();
            assertEquals(NewsPictureDetailsActivity.class.getName(), atlas.getComponent().getClassName());
            assertEquals(1101, atlas.getIntExtra(BaseConstant.NEWS_ID, 0));
            assertEquals(9791, atlas.getIntExtra(BaseConstant.CONNECT_ID, 0));
            click(notices, "老矿推送专题");
            Intent topic = Shadows.shadowOf(notices).getNextStartedActivity();
            assertEquals(ProjectDetialActivity.class.getName(), topic.getComponent().getClassName());
            assertEquals(501, topic.getIntExtra(ProjectDetialActivity.CONNECTID, 0));
            // Each entry holds the push title, the screen it must open, the extra's key and the id
            // that extra must carry.
            Object[][] more = {{"老矿推送摇奖", ShakeActivity.class, "drawid", 901}, {"老矿推送直播", LiveDetailsActivity.class, "LiveID", 4001},
                    {"老矿推送视频", NewsVideoDetailsActivity.class, "newsid", 1001}};
            for (Object[] m : more) {
                click(notices, (String) m[0]);
                Intent i = Shadows.shadowOf(notices).getNextStartedActivity();
                assertEquals(((Class<?>) m[1]).getName(), i.getComponent().getClassName());
                // m[3] is an Integer, so assertEquals(Object, Object) compares it with the boxed
                // getIntExtra result.
                assertEquals(m[3], i.getIntExtra((String) m[2], 0));
            }
        } finally {
            BackendStub.remove("pushmsgs", picture);
            BackendStub.remove("pushmsgs", project);
            BackendStub.remove("pushmsgs", draw);
            BackendStub.remove("pushmsgs", live);
            BackendStub.remove("pushmsgs", video);
        }
    }

    @Test
    public void goldMallShowsFreshCoinsAndLeadsToSigningEarningAndGoods() {
        login();
        // The cached user is set to 1 coin and saved, so the mall must show the 450 held in the
        // accounts row to prove it fetched the count fresh.
        App.getInstance().getCurrentUser().priceNum = 1;
        App.getInstance().updateUser(App.getInstance().getCurrentUser());
        Activity mall = route("nyrb://mine/goldmall");
        waitShows(mall, BackendStub.rows("accounts").stream().filter(r -> "97".equals(String.valueOf(r.get("userid"))))
                .findFirst().get().get("priceNum") + "金币");
        waitShows(mall, "南阳月季鲜切花");
        waitShows(mall, "金币商城上新");
        click(mall, "金币商城上新");
        Intent ad = Shadows.shadowOf(mall).getNextStartedActivity();
        assertEquals(ReaderWebviewActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("url").endsWith("/ad/coin1.html"));
        mall.findViewById(R.id.signed).performClick();
        Activity sign = Screens.next(mall);
        assertEquals(SigninActivity.class, sign.getClass());
        // The sign button is enabled only once state has loaded, so the wait retries until it is
        // enabled and the click has a listener.
        assertTrue(Screens.waitFor(() -> sign.findViewById(R.id.sign).isEnabled() && sign.findViewById(R.id.sign).performClick(), 10000));
        assertTrue(Screens.waitFor(() -> Screens.shows(sign, "今日已签到"), 10000));
        // A second gold mall screen is opened to check that it now draws the signed-in background.
        Activity again = route("nyrb://mine/goldmall");
        assertTrue(Screens.waitFor(() -> again.findViewById(R.id.signed) != null && Shadows.shadowOf(again.findViewById(R.id.signed)
                .getBackground()).getCreatedFromResId() == R.drawable.jb_qd_btn_h, 10000));
        // The earn screen is opened from the first mall screen, and it lists the day's sign-in as
        // done once out of once.
        Screens.tap(mall, "赚金币");
        Activity earn = Screens.next(mall);
        waitShows(earn, "每日签到  +5金币  (1/1)");
        click(mall, "南阳月季鲜切花");
        Activity details = Screens.next(mall);
        waitShows(details, "南阳月季鲜切花");
        assertEquals(1101, details.getIntent().getIntExtra("goodid", 0));
    }

    @Test
    public void noRedPacketsShowTheEmptyViewAndTheRules() {
        login();
        Activity a = open(RedPacketActivity.class);
        // Account 97 has no red packets here because the stacking test removes its rows in
        // finally.
        waitShows(a, "暂无任何红包");
        assertFalse(Screens.shows(a, "已失效红包"));
        Screens.tap(a, "使用说明");
        Activity rules = Screens.next(a);
        waitShows(rules, "红包下单时直接抵扣");
    }

    /**
     * Returns the on-screen y of the first view with the text, which lets callers compare vertical
     * order; it throws if no view shows the text.
     */
    private static int top(Activity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2];
        found.get(0).getLocationOnScreen(at);
        return at[1];
    }

    @Test
    public void redPacketsStackAndTheirListStopsLoading() {
        login();
        Map<String, Object> usable = row("myrpid", 9701, "rpid", 1, "userid", 97, "name", "老矿红包", "price", "5.00",
                "condition", "满50可用", "validperiod", "2025-12-31", "usestate", 1, "state", 1);
        // The used copy differs only in name and a usestate of 4, so any difference in where it is
        // placed comes from that state.
        Map<String, Object> used = new LinkedHashMap<>(usable);
        used.put("name", "老矿用过的红包");
        used.put("usestate", 4);
        BackendStub.insert("myredpackets", usable);
        BackendStub.insert("myredpackets", used);
        try {
            Activity a = open(RedPacketActivity.class);
            waitShows(a, "老矿用过的红包");
            waitShows(a, "老矿红包");
            // A larger y means the used packet is drawn below the usable one.
            assertTrue(top(a, "老矿用过的红包") > top(a, "老矿红包"));
            assertTrue(Screens.waitFor(() -> !Screens.shows(a, "正在加载..."), 5000));
            // The refresh request is made to fail, and the refresh header must still go away
            // rather than spin on.
            BackendStub.failing.add("get.onlineshop.myredpacket");
            ((com.jcodecraeer.xrecyclerview.XRecyclerView) a.findViewById(R.id.recyclerview)).setRefreshing(true);
            assertTrue(Screens.waitFor(() -> !Screens.shows(a, "正在刷新..."), 10000));
        } finally {
            BackendStub.failing.remove("get.onlineshop.myredpacket");
            BackendStub.remove("myredpackets", usable);
            BackendStub.remove("myredpackets", used);
        }
    }

    @Test
    public void awardRefreshStopsWhenTheRequestFails() {
        login();
        BackendStub.failing.add("get.reporter.rewardlog");
        try {
            Activity a = open(MyAwardActivity.class);
            ((com.jcodecraeer.xrecyclerview.XRecyclerView) a.findViewById(R.id.XRecyclerView)).setRefreshing(true);
            assertTrue(Screens.waitFor(() -> !Screens.shows(a, "正在刷新..."), 10000));
        } finally {
            BackendStub.failing.remove("get.reporter.rewardlog");
        }
    }

    @Test
    public void signInLateYesterdayLeavesTodayToSign() {
        login();
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // local midnight a second ago, while UTC is still on the same day as the sign-in two seconds ago
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone(1000 - (int) (now % 86400000L), "late"));
        try {
            SetMemberSiginStateBean state = new SetMemberSiginStateBean();
            state.loginTime = now - 2000;
            state.userid = 97;
            // Saves the sign-in record where the gold mall reads it, with a time on the local day
            // before.
            CDUtil.saveObject(new java.util.ArrayList<>(Arrays.asList(state)), GetData.SetMemberSignin);
            Activity coin = route("nyrb://mine/goldmall");
            assertTrue(Screens.waitFor(() -> coin.findViewById(R.id.signed) != null, 10000));
            // jb_qd_btn is the unsigned background, so yesterday's sign-in must not count as
            // today's.
            assertEquals(R.drawable.jb_qd_btn, Shadows.shadowOf(coin.findViewById(R.id.signed).getBackground()).getCreatedFromResId());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void dynamicScreensFinishFailedListsAndRefusedLikes() {
        login();
        GetActivestatesListBean bean = new GetActivestatesListBean();
        bean.sourceid = 9791;
        bean.subclass = 601;
        bean.mainclass = 2;
        String[][] lists = {{"get.interact.commentlistv1", "com.belranex.nydaily.mine.ActivityUserDynamicIshowComment"},
                {"get.discuss.list", "com.belranex.nydaily.mine.ActivityUserDynamicNews"}};
        // Runs every list request once refused and once failing, on both screens: four runs in
        // all.
        for (java.util.Set<String> fault : Arrays.asList(BackendStub.refusing, BackendStub.failing)) for (String[] l : lists) {
            fault.add(l[0]);
            // Liking is refused throughout, so the like on the news screen below meets a refusal
            // too.
            BackendStub.refusing.add("set.discuss.top");
            try {
                // Both screens are launched by class name with the same bean, which supplies the
                // ids they request with.
                Activity a = Screens.launch(new Intent().setClassName(app(), l[1]).putExtra("bean", bean));
                PullToRefreshLayout pull = a.findViewById(R.id.mPulltoRefresh);
                pull.autoRefresh();
                assertTrue(l[0], Screens.waitFor(() -> !Screens.shows(a, "正在刷新..."), 10000));
                pull.autoLoad();
                assertTrue(l[0], Screens.waitFor(() -> !Screens.shows(a, "正在加载..."), 10000));
                if (a instanceof ActivityUserDynamicNews) ((ActivityUserDynamicNews) a).zan_num1.performClick();
                // A condition that never holds turns waitFor into a plain pause, letting the
                // like's reply arrive before the faults are removed.
                Screens.waitFor(() -> false, 1000);
            } finally {
                fault.remove(l[0]);
                BackendStub.refusing.remove("set.discuss.top");
            }
        }
    }

    @Test
    public void couponSnIsCheckedOnce() {
        login();
        BackendStub.insert("couponchecks", row("sn", "SN9701", "name", "老矿满减券", "merchantid", 301, "used", 0));
        Activity a = open(BusinessCouponActivity.class);
        // With no SN typed, the screen refuses at once and stays open.
        Screens.tap(a, "验证");
        assertEquals("请输入SN码", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.snCoupon)).setText("SN9701");
        Screens.tap(a, "验证");
        // The result screen is started only once the check's reply comes back.
        assertTrue(Screens.shows(started(a), "验证成功"));
        // The same SN is checked again and must now be reported as used.
        Screens.tap(a, "验证");
        Activity used = started(a);
        assertTrue(Screens.shows(used, "验证失败"));
        assertTrue(Screens.shows(used, "该券已使用"));
        assertTrue(Screens.tap(used, "确定"));
        assertTrue(used.isFinishing());
    }

    @Test
    public void tradeRecordsAndAwardsAreListed() {
        login();
        // The trade record must appear on two screens: the payment details list and the awards
        // list.
        BackendStub.insert("tradrecords", row("recordid", 9701, "userid", 97, "dt", "2025-12-12 10:00:00", "Locke", "读者甲",
                "reward", "9.70", "pagetitle", "老矿的稿件", "title", "老矿的稿件", "source", "打赏"));
        Activity details = open(PaymentDetailsActivity.class);
        waitShows(details, "9.70");
        assertTrue(Screens.shows(details, "读者甲"));
        Activity awards = open(MyAwardActivity.class);
        waitShows(awards, "老矿的稿件");
        assertTrue(Screens.shows(awards, "¥9.70"));
    }

    @Test
    public void paymentSuccessShowsTheOrderAndMoreGoods() {
        // Type 1 with a goods id, order id and product name fills the success screen, which also
        // lists other goods.
        Activity a = Screens.launch(new Intent(app(), PaymentSuccessActivity.class).putExtra("type", 1)
                .putExtra("goodid", 1101).putExtra("orderId", "G9701").putExtra("productName", "南阳月季鲜切花"));
        assertTrue(Screens.shows(a, "参与成功"));
        assertTrue(Screens.shows(a, "G9701"));
        waitShows(a, "镇平玉雕挂件");
        Screens.tap(a, "继续购物");
        assertTrue(a.isFinishing());
    }

    @Test
    public void ownNewsCommentIsLikedAndDeleted() {
        login();
        // Clears comments a failed earlier run may have left, before seeding them again.
        drop("comments", "id", "9701", "9702");
        // The reply's headid points at comment 9701, which makes it show on that comment's detail
        // screen.
        BackendStub.insert("comments", row("id", 9702, "commentid", 9702, "newsid", 1001, "userid", 2, "username", "阿阳",
                "Locke", "阿阳", "comment", "回复老矿", "content", "回复老矿", "addtime", "2025-12-16 11:00:00", "headid", 9701));
        BackendStub.insert("comments", row("id", 9701, "commentid", 9701, "newsid", 1001, "userid", 97, "username", "老矿",
                "Locke", "老矿", "comment", "老矿的新闻评论", "content", "老矿的新闻评论", "addtime", "2025-12-16 10:30:00", "headid", 0));
        Activity mine = route("nyrb://mine/userdynamic");
        waitShows(mine, "老矿的新闻评论");
        click(mine, "老矿的新闻评论");
        ActivityUserDynamicNews a = (ActivityUserDynamicNews) Screens.next(mine);
        waitShows(a, "回复老矿");
        a.zan_num1.performClick();
        // The like must raise the count to 1 and leave the button checked.
        assertTrue(Screens.waitFor(() -> "1".equals(a.zan_num1.getText().toString()) && a.zan_num1.isChecked(), 10000));
        assertTrue(Screens.waitFor(() -> a.mHeadImgLayout.getVisibility() == View.VISIBLE, 10000));
        a.mHeadView.findViewById(R.id.head_jiantou).performClick();
        Activity likers = Screens.next(a);
        click(likers, "老矿");
        assertEquals(97, Screens.next(likers).getIntent().getIntExtra("userid", 0));
        write(a, "老矿补一句");
        waitShows(a, "老矿补一句");
        a.details1.performClick();
        assertEquals(1001, Screens.next(a).getIntent().getIntExtra(BaseConstant.NEWS_ID, 0));
        a.jiantou1.performClick();
        assertTrue(Screens.tap(a, "删除评论"));
        // The confirm dialog appears after the menu tap, so tapping its button is retried until it
        // shows.
        assertTrue(Screens.waitFor(() -> Screens.tap(a, "确定"), 5000));
        assertTrue(Screens.waitFor(a::isFinishing, 10000));
        // Result code 1 is what the screen sets when it finishes after a delete.
        assertEquals(1, Shadows.shadowOf(a).getResultCode());
        assertFalse(BackendStub.rows("comments").stream().anyMatch(r -> "9701".equals(String.valueOf(r.get("id")))));
        // Removes replies still pointing at the deleted comment, including the one written above.
        drop("comments", "headid", "9701");
    }

    @Test
    public void showCommentReplyIsReportedAndTheCommentDeleted() {
        login();
        drop("showcomments", "commentid", "9711", "9712");
        BackendStub.insert("showcomments", row("commentid", 9712, "sourceid", 601, "newsid", 601, "userid", 2, "username", "阿阳",
                "comment", "阿阳回复老矿", "content", "阿阳回复老矿", "addtime", "2025-12-16 20:30:00", "headid", 9711));
        BackendStub.insert("showcomments", row("commentid", 9711, "sourceid", 601, "newsid", 601, "userid", 97, "username", "老矿",
                "comment", "老矿的我秀评论", "content", "老矿的我秀评论", "addtime", "2025-12-16 20:00:00", "headid", 0));
        Activity mine = route("nyrb://mine/userdynamic");
        waitShows(mine, "老矿的我秀评论");
        click(mine, "老矿的我秀评论");
        ActivityUserDynamicIshowComment a = (ActivityUserDynamicIshowComment) Screens.next(mine);
        waitShows(a, "阿阳回复老矿");
        a.zan_num1.performClick();
        assertTrue(Screens.waitFor(() -> "1".equals(a.zan_num1.getText().toString()), 10000));
        write(a, "老矿的补充");
        waitShows(a, "老矿的补充");
        click(a, "老矿的补充");
        assertTrue(Screens.tap(a, "删除"));
        assertTrue(Screens.waitFor(() -> !Screens.shows(a, "老矿的补充"), 10000));
        click(a, "阿阳回复老矿");
        assertTrue(Screens.tap(a, "举报"));
        Activity report = Screens.next(a);
        // Submitting with no reason picked is refused with a toast and nothing is sent.
        Screens.tap(report, "提交");
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) report.findViewById(R.id.report_reason_ad)).setChecked(true);
        Screens.tap(report, "提交");
        assertTrue(Screens.waitFor(report::isFinishing, 10000));
        // The report is stored as feedback text that names the chosen reason.
        assertTrue(BackendStub.rows("feedback").toString().contains("举报：垃圾广告"));
        click(a, "阿阳回复老矿");
        assertTrue(Screens.tap(a, "回复"));
        send(a, "老矿回阿阳");
        waitShows(a, "老矿回阿阳");
        a.jiantou1.performClick();
        assertTrue(Screens.tap(a, "删除评论"));
        assertTrue(Screens.waitFor(() -> Screens.tap(a, "确定"), 5000));
        assertTrue(Screens.waitFor(a::isFinishing, 10000));
        assertFalse(BackendStub.rows("showcomments").stream().anyMatch(r -> "9711".equals(String.valueOf(r.get("commentid")))));
        drop("showcomments", "headid", "9711", "9712");
    }

    @Test
    public void goldExchangeAsksAGuestToLogIn() {
        // There is no login step, so the exchange must send the guest to the login screen.
        Activity a = Screens.launch(new Intent(app(), CoinDetailsActivity.class).putExtra("goodid", 1102));
        waitShows(a, "镇平玉雕挂件");
        Screens.tap(a, "立即兑换");
        assertEquals(LoginActivity.class, Screens.next(a).getClass());
    }

    @Test
    public void adReadBringsTheGoldPopup() {
        // Signs in through the Screens helper with 9701.
        Screens.loginNew(9701);
        Activity from = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        com.belranex.nydaily.tools.AdListener.clickAd("{\"type\":\"livelist\",\"id\":1}", from, 1, false);
        Screens.next(from);
        // The coin popup is a dialog, so dialog texts are polled for it with a limit of 3000.
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("阅读广告 +1金币"), 3000));
    }

    @Test
    public void hotWordSearchesAndAnEmptyKeyIsRefused() {
        Activity a = open(SearchActivity.class);
        a.findViewById(R.id.search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        waitShows(a, "停车");
        // Tapping a hot word puts it into the search field and runs the search, which here finds
        // no news.
        Screens.tap(a, "停车");
        waitShows(a, "没有找到相关新闻");
        assertEquals("停车", ((EditText) a.findViewById(R.id.searchEdit)).getText().toString());
    }

    @Test
    public void noticeWithoutTimeIsListedAndASureDialogSurvivesARecreate() {
        org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> host =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        // The adapter is bound directly with a notice that sets only its message, so binding must
        // cope with missing time fields.
        MyInformRecyclerAdapter notices = new MyInformRecyclerAdapter(host.get());
        GetMemberNotify notice = new GetMemberNotify();
        notice.message = "没有时间的通知";
        notices.setList(new ArrayList<>(Collections.singletonList(notice)));
        android.support.v7.widget.RecyclerView.ViewHolder row = notices.onCreateViewHolder(new android.widget.FrameLayout(host.get()), 0);
        notices.onBindViewHolder(row, 0);
        assertTrue(Screens.texts(row.itemView).contains("没有时间的通知"));
        new DialogSureDynamic(host.get(), "确定要删除这条评论吗？", () -> { }).show(host.get().getSupportFragmentManager(), "");
        // Runs the pending transaction so the dialog fragment exists before the activity is
        // recreated.
        host.get().getSupportFragmentManager().executePendingTransactions();
        host.recreate(); // a rotation: the copy the system brings back has no listener, so it closes
        // Gives the recreated activity a short settle time before its fragments are counted.
        Screens.settle(() -> false, 100);
        assertTrue(host.get().getSupportFragmentManager().getFragments().isEmpty());
    }
}
