/*
 * Robolectric tests that drive the mine screens through their real views. Login, orders, notices
 * and profile data are served by a backend class held outside Robolectric's class loader. Helpers
 * log in through LoginActivity, so the App and BaseApplication singletons hold the user that later
 * screens read. A started activity is only queued, so screens are launched with Screens.launch and
 * linked by hand: started and tapFor pop the queued intent, and answer carries a result back.
 * Notice and collection rows a test adds are removed in finally, and waits pass a condition with a
 * timeout, mostly 10000 ms.
 */
package cmj.app_mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.belranex.nydaily.App;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.mine.RegisterActivity;
import com.belranex.nydaily.mine.SigninActivity;
import com.evvovo.AppRunner;
import com.evvovo.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.goverment.ActivityQuestion;
import com.belranex.nydaily.mall.MallOrderListActivity;
import com.belranex.nydaily.mine.CoinActivity;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.news.NewsPictureDetailsActivity;
import cmj.app_mine.data.MineData;
import cmj.app_mine.user.BindingPhoneActivity;
import cmj.app_mine.user.ModifyPasswordActivity;
import cmj.app_mine.user.ModifyPhoneActivity;
import cmj.app_mine.user.ScanHeaderActivity;
import cmj.app_mine.user.SystemSetActivity;
import cmj.app_mine.user.UserCollectActivity;
import cmj.app_mine.user.UserHistoryActivity;
import cmj.app_mine.user.UserLevelActivity;
import cmj.app_mine.user.UserOrderActivity;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;
import org.robolectric.shadows.ShadowDialog;

import cmj.app_mine.goldmall.MineGoldOrderListActivity;
import cmj.app_mine.user.ModifyUserNameActivity;
import cmj.app_mine.user.UserNoticeActivity;
import com.belranex.nydaily.mine.ActivityUserDynamic;
import com.belranex.nydaily.mine.CoinDetailsActivity;
import cmj.bottomviewbar.BottomNavigationBar;
import com.evvovo.ui.MainActivity;
import cmj.app_mine.user.UserMessageActivity;
import cmj.baselibrary.common.BaseApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The mine screens against the backend stand-in: the mine tab, log in (and a wrong password, an empty field),
 * register with the SMS code, sign in twice on one day, edit the name, log out, exchange gold for
 * goods, the notices; the mine tab's rows, shortcuts and badge, the profile edits, binding a phone, the order
 * rows, settings, collected items and saving a government picture.
 */
@RunWith(AppRunner.class)
public class MineFlowTest {

    /** The running stand-in is the one the runner started, outside Robolectric's class loader. */
    private static Object backend(String method, Class<?> type, Object arg) {
        // Looks the class up through the system class loader on every call and invokes a
        // one-argument static method. Any reflection failure becomes IllegalStateException, which
        // fails the test.
        try {
            Class<?> c = Class.forName("backend.BackendStub", true, ClassLoader.getSystemClassLoader());
            return c.getMethod(method, type).invoke(null, arg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return Screens.launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Sets the text directly, so no key events are sent, though text watchers on the field still
     * fire.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Only the most recent toast counts. With no toast yet, the latest text is null and the check
     * is false.
     */
    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static void login(String account, String password) {
        LoginActivity a = open(LoginActivity.class);
        type(a, com.belranex.nydaily.R.id.account, account);
        type(a, com.belranex.nydaily.R.id.password, password);
        a.findViewById(com.belranex.nydaily.R.id.login).performClick();
        // Waits up to 10000 ms for the login flag, so a failed login fails here rather than in a
        // later step.
        assertTrue(Screens.waitFor(() -> App.getInstance().isLogin(), 10000));
    }

    /**
     * Logged out, the tab shows 注册. After logging in on a separate LoginActivity, a pause and
     * resume of the same main screen lets the tab show the user's name and level.
     */
    @Test
    public void mineTabShowsTheRowsAndThenTheUser() {
        // setup() drives the activity through create, start and resume.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        ((BottomNavigationBar) main.findViewById(com.evvovo.R.id.bottomNavigationBar)).selectTab(3);
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "清除缓存") && Screens.shows(main, "注册"), 10000));
        assertTrue(Screens.shows(main, "金币订单"));
        login("13800000001", "123456");
        // The pause and resume let the tab pick up a login made on another screen. The expected
        // name is read back from BaseApplication.
        c.pause().resume();
        String name = BaseApplication.getInstance().getUserData().getLocke();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, name) && Screens.shows(main, "Lv3"), 10000));
    }

    @Test
    public void loginKeepsTheUser() {
        login("13800000001", "123456");
        assertEquals("小南", BaseApplication.getInstance().getUserData().getLocke());
        assertEquals("1", BaseApplication.getInstance().getCurrentUserId());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity a = open(LoginActivity.class);
        type(a, com.belranex.nydaily.R.id.account, "13800000001");
        type(a, com.belranex.nydaily.R.id.password, "wrong");
        a.findViewById(com.belranex.nydaily.R.id.login).performClick();
        // The refusal arrives as a toast, the login screen stays open, and no user is stored.
        assertTrue(Screens.waitFor(() -> toastIs("用户名或密码错误"), 10000));
        assertFalse(App.getInstance().isLogin());
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyAccountIsNotSent() {
        LoginActivity a = open(LoginActivity.class);
        a.findViewById(com.belranex.nydaily.R.id.login).performClick();
        // No wait here: the empty-account toast is already shown when the click returns.
        assertTrue(toastIs("请输入手机号"));
        assertFalse(App.getInstance().isLogin());
    }

    @Test
    public void registerWithTheSmsCodeLogsIn() {
        RegisterActivity a = open(RegisterActivity.class);
        String phone = "13912345678";
        type(a, com.belranex.nydaily.R.id.phone, phone);
        // The code is requested first, and its toast confirms one has been issued for this phone.
        a.findViewById(com.belranex.nydaily.R.id.sendCode).performClick();
        assertTrue(Screens.waitFor(() -> toastIs("验证码已发送"), 10000));
        // Reads the code issued for this phone from the backend through reflection.
        type(a, com.belranex.nydaily.R.id.code, (String) backend("lastSmsCode", String.class, phone));
        type(a, com.belranex.nydaily.R.id.password, "secret1");
        a.findViewById(com.belranex.nydaily.R.id.register).performClick();
        assertTrue(Screens.waitFor(() -> App.getInstance().isLogin(), 10000));
        assertEquals(phone, BaseApplication.getInstance().getUserData().getAccount());
        // RESULT_OK is set on the register screen itself. A fresh main screen then shows level 1
        // for the new account.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        MainActivity main = mineTab();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "Lv1"), 10000));
    }

    @Test
    public void signingInTwiceOnOneDayCountsOnce() {
        login("13800000002", "abcdef");
        SigninActivity a = open(SigninActivity.class);
        // A pause of up to 1500 ms before the first tap. The condition never holds, and the result
        // is ignored.
        Screens.waitFor(() -> false, 1500);
        a.findViewById(com.belranex.nydaily.R.id.sign).performClick();
        assertTrue(Screens.waitFor(() -> toastIs("签到成功，获得5金币"), 10000));
        // A second tap on the same day is answered with the already-signed toast.
        a.findViewById(com.belranex.nydaily.R.id.sign).performClick();
        assertTrue(Screens.waitFor(() -> toastIs("今天已经签到过了"), 10000));
    }

    @Test
    public void editingTheNameAnswersTheNewName() {
        login("13800000002", "abcdef");
        ModifyUserNameActivity a = open(ModifyUserNameActivity.class);
        type(a, R.id.mEdit, "南阳人");
        a.findViewById(R.id.mCommit).performClick();
        // After a successful save, the edit screen finishes by itself and hands the new name back
        // in its result intent.
        assertTrue(Screens.waitFor(a::isFinishing, 10000));
        ShadowActivity shadow = Shadows.shadowOf(a);
        assertEquals(UserMessageActivity.NAME_RESULT_CODE, shadow.getResultCode());
        assertEquals("南阳人", shadow.getResultIntent().getStringExtra(UserMessageActivity.NAME_RESULT_VALUE));
    }

    @Test
    public void logoutAnswers257AndForgetsTheUser() {
        login("13800000001", "123456");
        UserMessageActivity a = open(UserMessageActivity.class);
        a.findViewById(R.id.mUserExit).performClick();
        // Logging out finishes the profile screen during the click, so no wait is needed.
        assertTrue(a.isFinishing());
        assertEquals(UserMessageActivity.NAME_RESULT_CODE, Shadows.shadowOf(a).getResultCode());
        assertFalse(App.getInstance().isLogin());
    }

    @Test
    public void goldExchangeBecomesAGoldOrder() {
        login("13800000001", "123456");
        // goodid selects goods item 1101 in the backend data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinDetailsActivity.class).putExtra("goodid", 1101);
        CoinDetailsActivity details = Screens.launch(intent);
        assertTrue(Screens.waitFor(() -> Screens.shows(details, "南阳月季鲜切花"), 10000));
        details.findViewById(com.belranex.nydaily.R.id.exchange).performClick();
        assertTrue(Screens.waitFor(() -> toastIs("兑换成功"), 10000));
        MineGoldOrderListActivity orders = open(MineGoldOrderListActivity.class);
        // The exchange appears in the gold order list with the awaiting-shipment status.
        assertTrue(Screens.waitFor(() -> Screens.shows(orders, "南阳月季鲜切花") && Screens.shows(orders, "待发货"), 10000));
    }

    @Test
    public void noticesAndPushedMessagesAreListed() {
        login("13800000001", "123456");
        UserNoticeActivity a = open(UserNoticeActivity.class);
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "欢迎使用南阳日报客户端"), 10000));
        a.findViewById(R.id.mPushTab).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "南阳发布春季出行指南"), 10000));
        // The result code is read after finish(), and the notice screen has set
        // RESULT_RELOAD_NOTICE by then.
        a.finish();
        assertEquals(UserNoticeActivity.RESULT_RELOAD_NOTICE, Shadows.shadowOf(a).getResultCode());
    }

    @Test
    public void ownDynamicsOpenTheirPagesAndTheEditor() {
        login("13800000001", "123456");
        ActivityUserDynamic a = open(ActivityUserDynamic.class);
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "我的动态") && Screens.shows(a, "Lv3"), 10000));
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "拍得真好"), 10000));
        a.findViewById(com.belranex.nydaily.R.id.edit).performClick();
        Activity editor = Screens.next(a);
        assertTrue(editor instanceof UserMessageActivity);
        // The profile shows the mobile with its middle four digits masked: 13800000001 becomes
        // 138****0001.
        assertTrue(Screens.shows(editor, "138****0001"));
    }

    @Test
    public void goldMallRouteShowsTheGoods() {
        login("13800000001", "123456");
        Context app = RuntimeEnvironment.getApplication();
        // openUri returns true when a route handles the URI. The activity it starts is only queued
        // on the application, so it is popped and launched by hand.
        assertTrue(UIRouter.getInstance().openUri(app, "nyrb://mine/goldmall", null));
        Activity mall = Screens.launch(Shadows.shadowOf((android.app.Application) app).getNextStartedActivity());
        // On failure, the assertion message lists every text on the screen.
        assertTrue(Screens.texts(mall).toString(), Screens.waitFor(() -> Screens.shows(mall, "南阳月季鲜切花"), 10000));
    }

    @Test
    public void readAndCollectedNewsAreInHistoryAndCollections() {
        login("13800000001", "123456");
        Context app = RuntimeEnvironment.getApplication();
        // Opens news 1003 directly by id.
        Activity news = Screens.launch(new Intent(app, com.belranex.nydaily.news.NewsDetailsActivity.class)
                .putExtra(com.belranex.nydaily.BaseConstant.NEWS_ID, 1003));
        assertTrue(Screens.waitFor(() -> Screens.shows(news, "全市中小学开展读书月活动"), 10000));
        // Tapping 收藏 collects the item, and the label then reads 已收藏.
        assertTrue(Screens.texts(news).toString(), Screens.tap(news, "收藏"));
        assertTrue(Screens.waitFor(() -> Screens.shows(news, "已收藏"), 10000));
        // Opening the details page is enough for the item to appear in history as well as in
        // collections.
        for (String route : new String[]{"nyrb://mine/usercollect", "nyrb://mine/userhistory"}) {
            assertTrue(UIRouter.getInstance().openUri(app, route, null));
            Activity list = Screens.launch(Shadows.shadowOf((android.app.Application) app).getNextStartedActivity());
            assertTrue(route, Screens.waitFor(() -> Screens.shows(list, "全市中小学开展读书月活动"), 10000));
        }
    }

    private static MainActivity mineTab() {
        // Each call builds and sets up a new MainActivity.
        return mineTab(Robolectric.buildActivity(MainActivity.class).setup());
    }

    private static MainActivity mineTab(ActivityController<MainActivity> c) {
        MainActivity main = c.get();
        ((BottomNavigationBar) main.findViewById(com.evvovo.R.id.bottomNavigationBar)).selectTab(3);
        // 清除缓存 is a row shown both logged in and logged out, so waiting for it means the tab has
        // loaded in either state.
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "清除缓存"), 10000));
        return main;
    }

    private static View mine(MainActivity main, int id) {
        // Finds the mine tab's fragment by its tag and looks the id up inside that fragment's
        // view.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("MineService");
        return f.getView().findViewById(id);
    }

    /** The class of the screen the activity started last (null if none). */
    private static String started(Activity a) {
        // getNextStartedActivity removes the intent from the queue, so each start is seen once. A
        // second call with no new start returns null.
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Taps the view with the id; the request it started for a result. */
    private static ShadowActivity.IntentForResult tapFor(Activity a, int id) {
        a.findViewById(id).performClick();
        // Pops the request, keeping its request code and intent for answer.
        return Shadows.shadowOf(a).getNextStartedActivityForResult();
    }

    /** Answers the request with the result the launched screen set when it finished. */
    private static void answer(Activity caller, ShadowActivity.IntentForResult req, Activity callee) {
        // Robolectric does not route results between activities. The callee's code and intent are
        // therefore delivered to the caller through its shadow, matched to the original request
        // intent.
        Shadows.shadowOf(caller).receiveResult(req.intent, Shadows.shadowOf(callee).getResultCode(), Shadows.shadowOf(callee).getResultIntent());
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects views whose text matches the string and uses the first one; with no match,
        // get(0) throws.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** An account of this test class's own, to change freely. */
    private static void account(int id, String mobile) {
        Map<String, Object> a = new LinkedHashMap<>();
        // Each caller passes its own id and mobile, so edits to one test's account do not touch
        // another test's account. For example, id 9101 gives the name 用户9101 and referral code
        // R9101.
        a.put("userid", id);
        a.put("userName", mobile);
        a.put("account", mobile);
        a.put("usermobile", mobile);
        a.put("password", "123456");
        a.put("Locke", "用户" + id);
        a.put("headimg", "http://127.0.0.1/pic/img/u" + id + ".png");
        a.put("userlevel", 12);
        a.put("usersex", 1);
        a.put("referralcode", "R" + id);
        a.put("referralurl", "http://127.0.0.1/invite?code=" + id);
        // Inserted straight into the backend table, then logged in through the UI with the fixed
        // password.
        backend.BackendStub.insert("accounts", a);
        login(mobile, "123456");
    }

    private static Map<String, Object> stored(String table, String key, Object value) {
        for (Map<String, Object> row : backend.BackendStub.rows(table)) {
            // Compares string forms, so an int 9101 matches a stored "9101". Returns the first
            // match, or null when none matches.
            if (String.valueOf(value).equals(String.valueOf(row.get(key)))) return row;
        }
        return null;
    }

    @Test
    public void mineRowsAndLoggedOutHeaderLeadToTheirScreens() {
        MainActivity main = mineTab();
        // Logged out, a row that needs an account opens LoginActivity instead of its own screen.
        assertTrue(Screens.tap(main, "金币订单"));
        assertEquals(LoginActivity.class.getName(), started(main));
        assertTrue(Screens.tap(main, "清除缓存"));
        assertTrue(toastIs("清除完成"));
        // After clearing, the cache size reads 0KB.
        assertTrue(Screens.shows(main, "0KB"));
        List<String> titles = new ArrayList<>();
        // Reads the row titles from the adapter data, so rows not yet laid out are included.
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) mine(main, R.id.mRecyclerView)).getAdapter()).getData()) {
            titles.add(((MineData) row).getTitle());
        }
        assertEquals(Arrays.asList("金币订单", "问政", "清除缓存", "联系我们", "系统设置"), titles);
        // The tap is inside the waited condition, so it counts only once the dialog shows the
        // contact number.
        assertTrue(Screens.waitFor(() -> Screens.tap(main, "联系我们") && Screens.dialogTexts().contains("0377-00000000"), 10000));
        // Dismissed so later taps reach the main screen.
        ShadowDialog.getLatestDialog().dismiss();
        ((RecyclerView) mine(main, R.id.mRecyclerView)).scrollToPosition(5);
        // The scroll above brings the last row into the laid-out views before it is tapped.
        assertTrue(Screens.waitFor(() -> Screens.tap(main, "系统设置"), 3000));
        assertEquals(SystemSetActivity.class.getName(), started(main));
        assertTrue(Screens.tap(main, "登录"));
        assertEquals(LoginActivity.class.getName(), started(main));
        assertTrue(Screens.tap(main, "注册"));
        assertEquals(RegisterActivity.class.getName(), started(main));
        // The 日间 toggle switches night mode on. It is switched back so the shared BaseApplication
        // setting does not carry into other tests.
        assertTrue(Screens.tap(main, "日间"));
        assertTrue(BaseApplication.getInstance().isNightMode());
        BaseApplication.getInstance().setNightMode(false);
    }

    @Test
    public void loggedInMineTabShortcutsRowsAndBadge() {
        login("13800000001", "123456");
        MainActivity main = mineTab();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "小南"), 10000));
        // The badge sits in the mine fragment's own layout.
        TextView badge = (TextView) mine(main, R.id.mMineMessageNum);
        assertTrue(Screens.waitFor(badge::isShown, 10000));
        assertTrue(Screens.tap(main, "消息"));
        ShadowActivity.IntentForResult notice = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UserNoticeActivity.class.getName(), notice.intent.getComponent().getClassName());
        assertEquals(255, notice.requestCode);
        // The notice screen receives the counts as JSON in the result extra, the same numbers the
        // badge is built from.
        GetUserNoticeNumResult n = JSON.parseObject(notice.intent.getStringExtra("result"), GetUserNoticeNumResult.class);
        int sum = n.getNewaboutmycmt() + n.getNewnotify() + n.getNewaboutmysupt();
        // The badge shows the sum of the three counts, or 10+ above 10. For example, counts 2, 1
        // and 0 give 3, and counts 6, 4 and 3 give 10+.
        assertEquals(sum > 10 ? "10+" : String.valueOf(sum), badge.getText().toString());
        // Launching the queued intent shows the notify count in the notice tab label.
        assertTrue(Screens.shows(Screens.launch(notice.intent), "通知(" + n.getNewnotify() + ")"));
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("mid", 9301);
        extra.put("title", "新通知");
        backend.BackendStub.insert("notices", extra);
        // A copy with a different mid, inserted later to test the second refresh path.
        Map<String, Object> later = new LinkedHashMap<>(extra);
        later.put("mid", 9302);
        try {
            // Delivering RESULT_RELOAD_NOTICE makes the tab fetch the counts again, now one notice
            // higher.
            Shadows.shadowOf(main).receiveResult(notice.intent, UserNoticeActivity.RESULT_RELOAD_NOTICE, null);
            assertTrue(Screens.waitFor(() -> badge.getText().toString().equals(sum + 1 > 10 ? "10+" : String.valueOf(sum + 1)), 10000));
            backend.BackendStub.insert("notices", later);
            BottomNavigationBar bar = main.findViewById(com.evvovo.R.id.bottomNavigationBar);
            // Leaving the mine tab and coming back also refetches, now two higher.
            bar.selectTab(0);
            bar.selectTab(3);
            assertTrue(Screens.waitFor(() -> badge.getText().toString().equals(sum + 2 > 10 ? "10+" : String.valueOf(sum + 2)), 10000));
        } finally {
            // Both rows are removed even on failure, so other tests see the original counts.
            backend.BackendStub.remove("notices", extra);
            backend.BackendStub.remove("notices", later);
        }
        // Each shortcut or row label is paired with the activity class its tap should start.
        String[][] taps = {{"金币商城", CoinActivity.class.getName()}, {"收藏", UserCollectActivity.class.getName()},
                {"历史", UserHistoryActivity.class.getName()}, {"签到", SigninActivity.class.getName()},
                {"金币订单", MineGoldOrderListActivity.class.getName()}, {"问政", ActivityQuestion.class.getName()}};
        for (String[] t : taps) {
            assertTrue(t[0], Screens.tap(main, t[0]));
            // started pops the intent, so each check sees only the start from its own tap.
            assertEquals(t[0], t[1], started(main));
        }
        // Tapping the user name opens the own-dynamics page for a result, with request code 255
        // like the notices.
        assertTrue(Screens.tap(main, "小南"));
        ShadowActivity.IntentForResult dynamic = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ActivityUserDynamic.class.getName(), dynamic.intent.getComponent().getClassName());
        assertEquals(255, dynamic.requestCode);
    }

    /** Mine tab → own page → profile: a new name reaches the tab (256); a later logout reaches it too (257), even after an edit. */
    @Test
    public void profileNameEditAndLogoutReachTheMineTab() {
        account(9101, "13900009101");
        MainActivity main = mineTab();
        // The name comes from the inserted account: 用户 plus the id.
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "用户9101"), 10000));
        ShadowActivity.IntentForResult toDynamic = tapFor(main, R.id.mMineUserName);
        ActivityUserDynamic dynamic = Screens.launch(toDynamic.intent);
        // Two rounds: the first edits the name and returns with Back, the second edits it and then
        // logs out.
        for (String name : new String[]{"南阳新名", "南阳再改"}) {
            ShadowActivity.IntentForResult toProfile = tapFor(dynamic, com.belranex.nydaily.R.id.edit);
            UserMessageActivity profile = Screens.launch(toProfile.intent);
            ShadowActivity.IntentForResult toName = tapFor(profile, R.id.mUserName);
            ModifyUserNameActivity edit = Screens.launch(toName.intent);
            type(edit, R.id.mEdit, name);
            edit.findViewById(R.id.mCommit).performClick();
            assertTrue(Screens.waitFor(edit::isFinishing, 10000));
            // Hands the name result from the edit screen back to the profile.
            answer(profile, toName, edit);
            assertTrue(Screens.shows(profile, name));
            // The new name is stored in the backend row, not only shown on screen.
            assertEquals(name, stored("accounts", "userid", 9101).get("Locke"));
            if (name.equals("南阳新名")) {
                // Back from the profile, then the results are passed up two levels: profile to
                // dynamics, dynamics to main.
                profile.onBackPressed();
                answer(dynamic, toProfile, profile);
                answer(main, toDynamic, dynamic);
                assertTrue(Screens.shows(main, "南阳新名"));
            } else {
                profile.findViewById(R.id.mUserExit).performClick();
                assertEquals(UserMessageActivity.NAME_RESULT_CODE, Shadows.shadowOf(profile).getResultCode());
                answer(dynamic, toProfile, profile);
                // The logout result makes the dynamics page finish too, before its own result
                // reaches the main screen.
                assertTrue(dynamic.isFinishing());
                answer(main, toDynamic, dynamic);
                // The main tab is back in its logged-out state, and the edited name is gone.
                assertTrue(Screens.shows(main, "登录"));
                assertFalse(Screens.shows(main, "南阳再改"));
            }
        }
    }

    @Test
    public void profileSexPhoneAvatarShareLevelAndPassword() throws Exception {
        account(9103, "13900009103");
        UserMessageActivity profile = open(UserMessageActivity.class);
        // The inserted account sets level 12 and referral code R9103.
        assertTrue(Screens.shows(profile, "Lv12") && Screens.shows(profile, "R9103"));
        // Tapping the current sex 男 opens a chooser. Choosing 女 saves it, and the backend stores
        // sex as 0.
        assertTrue(Screens.tap(profile, "男"));
        assertTrue(Screens.waitFor(() -> Screens.tap(profile, "女"), 3000));
        assertTrue(Screens.waitFor(() -> Screens.shows(profile, "女"), 10000));
        assertEquals("0", String.valueOf(stored("accounts", "userid", 9103).get("sex")));
        // Choosing the value already set is refused with a toast and leaves the chooser open, so
        // it is cancelled.
        assertTrue(Screens.tap(profile, "女"));
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("取消"), 3000));
        assertTrue(Screens.tap(profile, "女"));
        assertTrue(toastIs("无效更改"));
        Screens.tap(profile, "取消");

        ShadowActivity.IntentForResult toPhone = tapFor(profile, R.id.mUserTel);
        ModifyPhoneActivity phone = Screens.launch(toPhone.intent);
        // A three-digit number is refused with a toast before any request.
        type(phone, R.id.mEdit, "139");
        phone.findViewById(R.id.mCommit).performClick();
        assertTrue(toastIs("请输入正确的手机号"));
        type(phone, R.id.mEdit, "13700009103");
        phone.findViewById(R.id.mCommit).performClick();
        assertTrue(Screens.waitFor(phone::isFinishing, 10000));
        answer(profile, toPhone, phone);
        // The new mobile is shown masked, like the old one.
        assertTrue(Screens.shows(profile, "137****9103"));

        ShadowActivity.IntentForResult toHeader = tapFor(profile, R.id.mUserHeader);
        ScanHeaderActivity header = Screens.launch(toHeader.intent);
        // The avatar screen asks for a picture with ACTION_GET_CONTENT.
        ShadowActivity.IntentForResult pick = tapFor(header, R.id.mCommit);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A small temp file is handed back as the picked picture.
        File picture = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        Shadows.shadowOf(header).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(Screens.waitFor(() -> toastIs("头像修改成功"), 10000));
        // The avatar screen's result carries the new photo address, which matches the backend row.
        String photo = Shadows.shadowOf(header).getResultIntent().getStringExtra(UserMessageActivity.PHOTO_RESULT_VALUE);
        assertEquals(photo, stored("accounts", "userid", 9103).get("headimg"));
        header.finish();
        answer(profile, toHeader, header);
        // Once the result reaches the profile, the stored user data carries the new avatar too.
        assertEquals(photo, BaseApplication.getInstance().getUserData().getHeadimg());

        profile.findViewById(R.id.mShareBtn).performClick();
        // The share dialog text uses the masked mobile and the app name from resources.
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("137****9103邀请您玩转" + profile.getString(R.string.appname) + "客户端"), 3000));
        assertTrue(Screens.tap(profile, "复制链接"));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the account's referral URL, with the referral code and the UTF-8
        // URL-encoded name added as query parameters.
        assertEquals("http://127.0.0.1/invite?code=9103&yqcode=R9103&username=" + java.net.URLEncoder.encode("用户9103", "UTF-8"),
                clip.getPrimaryClip().getItemAt(0).getText().toString());

        profile.findViewById(R.id.mUserLevel).performClick();
        Activity level = Screens.next(profile);
        assertEquals(UserLevelActivity.class, level.getClass());
        // The level page shows the level from the account row.
        assertTrue(Screens.waitFor(() -> Screens.shows(level, "当前等级 Lv12") && Screens.shows(level, "违规将扣除金币"), 10000));

        assertTrue(Screens.tap(profile, "修改密码"));
        ModifyPasswordActivity pw = (ModifyPasswordActivity) Screens.next(profile);
        type(pw, R.id.mOldPassword, "wrong1");
        type(pw, R.id.mNewPassword, "654321");
        type(pw, R.id.mConfirmPassword, "654321");
        pw.findViewById(R.id.mCommit).performClick();
        // A wrong old password is refused. The second submit changes only the old-password field
        // and keeps the new ones.
        assertTrue(Screens.waitFor(() -> toastIs("原密码错误"), 10000));
        type(pw, R.id.mOldPassword, "123456");
        pw.findViewById(R.id.mCommit).performClick();
        assertTrue(Screens.waitFor(() -> toastIs("密码修改成功"), 10000));
        // The backend row holds the new password afterwards.
        assertEquals("654321", stored("accounts", "userid", 9103).get("password"));

        profile.finish();
        // After all these edits, the profile's result code is PHOTO_RESULT_CODE.
        assertEquals(UserMessageActivity.PHOTO_RESULT_CODE, Shadows.shadowOf(profile).getResultCode());
    }

    @Test
    public void wechatLoginBindsAPhoneOnceAndThenLogsStraightIn() {
        // Clears any user left by an earlier test, so the tab starts logged out.
        App.getInstance().updateUser(null);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mineTab(c);
        assertTrue(Screens.tap(main, "微信"));
        // The first 微信 login for this account queues a start-for-result request for the
        // phone-binding screen.
        assertTrue(Screens.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivityForResult() != null, 10000));
        BindingPhoneActivity a = Screens.launch(Shadows.shadowOf(main).getNextStartedActivityForResult().intent);
        // A seven-digit number is refused with a toast before any request.
        type(a, R.id.mPhone, "1390000");
        a.findViewById(R.id.mCommit).performClick();
        assertTrue(toastIs("请输入正确的手机号"));
        type(a, R.id.mPhone, "13900009105");
        a.findViewById(R.id.mCommit).performClick();
        assertTrue(Screens.waitFor(() -> toastIs("绑定成功"), 10000));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        assertEquals("13900009105", BaseApplication.getInstance().getUserData().getAccount());
        // The name comes from the third-party profile and the account from the bound phone.
        assertEquals("weixin测试用户", BaseApplication.getInstance().getUserData().getLocke());
        logOutInSettings(c);
        // The second time, the same login goes straight in without the binding screen.
        assertTrue(Screens.tap(main, "微信"));
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "weixin测试用户") && Screens.shows(main, "Lv1"), 10000));
        logOutInSettings(c);
        // After logging out again, every login and register entry is shown and the name is gone.
        for (String t : new String[]{"登录", "注册", "微信", "QQ", "微博"}) assertTrue(t, Screens.shows(main, t));
        assertFalse(Screens.shows(main, "weixin测试用户"));
    }

    /** 系统设置 → 退出登录, then back on the main screen. */
    private static void logOutInSettings(ActivityController<MainActivity> c) {
        // The main screen is paused while settings is in front and resumed afterwards, so it can
        // refresh its logged-in state.
        c.pause();
        assertTrue(Screens.tap(open(SystemSetActivity.class), "退出登录"));
        c.resume();
    }

    @Test
    public void orderRowsOpenTheirOrderLists() {
        // The order overview opens by route without any login.
        assertTrue(UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(), "nyrb://mine/order", null));
        // Pops the intent queued on the application and launches it.
        Activity orders = Screens.launch(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(UserOrderActivity.class, orders.getClass());
        int[] rows = {R.id.mMallLayout, R.id.mTeamworkLayout, R.id.mGlodLayout};
        String[] names = {"商城订单", "拼团订单", "金币订单"};
        String[] screens = {MallOrderListActivity.class.getName(), MallOrderListActivity.Collage.class.getName(),
                MineGoldOrderListActivity.class.getName()};
        // Checks each row's title and the activity its click starts; the group-order row starts
        // the nested Collage class.
        for (int i = 0; i < 3; i++) {
            View row = orders.findViewById(rows[i]);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.mTitle)).getText().toString());
            row.performClick();
            assertEquals(names[i], screens[i], started(orders));
        }
    }

    @Test
    public void systemSettingsLogOut() {
        login("13800000001", "123456");
        SystemSetActivity set = open(SystemSetActivity.class);
        // The settings page shows the app's version label.
        assertTrue(Screens.shows(set, "V5.1.1"));
        assertTrue(Screens.tap(set, "修改密码"));
        assertEquals(ModifyPasswordActivity.class.getName(), started(set));
        // Logging out from settings shows a toast, clears the user and finishes the screen within
        // the click.
        assertTrue(Screens.tap(set, "退出登录"));
        assertTrue(toastIs("已退出登录"));
        assertFalse(App.getInstance().isLogin());
        assertTrue(set.isFinishing());
    }

    @Test
    public void collectedItemsOpenTheirPages() {
        login("13800000001", "123456");
        // Collection rows owned by user 1, the account logged in above.
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("collectionid", 9401);
        news.put("userid", 1);
        news.put("connectid", 1001);
        news.put("connectname", "收藏的新闻");
        // The second row copies the first and adds othertype 2, which opens the picture page
        // instead of the news details.
        Map<String, Object> atlas = new LinkedHashMap<>(news);
        atlas.put("collectionid", 9402);
        atlas.put("connectid", 2001);
        atlas.put("othertype", 2);
        atlas.put("connectname", "收藏的图集");
        backend.BackendStub.insert("collections", news);
        backend.BackendStub.insert("collections", atlas);
        try {
            UserCollectActivity list = open(UserCollectActivity.class);
            assertTrue(Screens.waitFor(() -> Screens.shows(list, "收藏的图集"), 10000));
            tapRow(list, "收藏的新闻");
            Intent i = Shadows.shadowOf(list).getNextStartedActivity();
            assertEquals(NewsDetailsActivity.class.getName(), i.getComponent().getClassName());
            // The news row passes its connectid as NEWS_ID.
            assertEquals(1001, i.getIntExtra(BaseConstant.NEWS_ID, 0));
            tapRow(list, "收藏的图集");
            assertEquals(NewsPictureDetailsActivity.class.getName(), started(list));
        } finally {
            // Removed even on failure, so other tests' collection lists stay unchanged.
            backend.BackendStub.remove("collections", news);
            backend.BackendStub.remove("collections", atlas);
        }
    }
    @Test
    public void governImageIsSavedAsAPicture() {
        // The image URL is built from the nydaily.picurl system property.
        String url = System.getProperty("nydaily.picurl") + "img/gov-save.png";
        Activity viewer = Screens.launch(cmj.app_government.ui.info.ScanGovernImageActivity.newsIntent(
                RuntimeEnvironment.getApplication(), new String[]{url}, 0));
        // A single image opened at index 0 shows as 1/1.
        assertTrue(Screens.shows(viewer, "1/1"));
        assertTrue(Screens.tap(viewer, "分享"));
        // The 分享 button saves the picture. The toast gives the path under nyrb, and the file is
        // then checked on external storage.
        assertTrue(Screens.waitFor(() -> toastIs("保存至/nyrb/gov-save.png"), 10000));
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "nyrb/gov-save.png").exists());
    }
}
