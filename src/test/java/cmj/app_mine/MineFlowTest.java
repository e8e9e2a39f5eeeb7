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

import java.util.List;
import java.util.Map;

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
 * goods, the notices.
 */
@RunWith(AppRunner.class)
public class MineFlowTest {

    /** The running stand-in is the one the runner started, outside Robolectric's class loader. */
    private static Object backend(String method, Class<?> type, Object arg) {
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

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static void login(String account, String password) {
        LoginActivity a = open(LoginActivity.class);
        type(a, com.belranex.nydaily.R.id.account, account);
        type(a, com.belranex.nydaily.R.id.password, password);
        a.findViewById(com.belranex.nydaily.R.id.login).performClick();
        assertTrue(Screens.waitFor(() -> App.getInstance().isLogin(), 10000));
    }

    @Test
    public void mineTabShowsTheRowsAndThenTheUser() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        ((BottomNavigationBar) main.findViewById(com.evvovo.R.id.bottomNavigationBar)).selectTab(3);
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "清除缓存") && Screens.shows(main, "注册"), 10000));
        assertTrue(Screens.shows(main, "金币订单"));
        login("13800000001", "123456");
        c.pause().resume();
        String name = BaseApplication.getInstance().getUserData().getLocke();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, name) && Screens.shows(main, "Lv3"), 10000));
    }

    @Test
    public void loginKeepsTheUser() {
        login("13800000001", "123456");
        assertEquals("小南", BaseApplication.getInstance().getUserData().getLocke());
        assertEquals("1", BaseApplication.getInstance().getUserId_2());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity a = open(LoginActivity.class);
        type(a, com.belranex.nydaily.R.id.account, "13800000001");
        type(a, com.belranex.nydaily.R.id.password, "wrong");
        a.findViewById(com.belranex.nydaily.R.id.login).performClick();
        assertTrue(Screens.waitFor(() -> toastIs("用户名或密码错误"), 10000));
        assertFalse(App.getInstance().isLogin());
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyAccountIsNotSent() {
        LoginActivity a = open(LoginActivity.class);
        a.findViewById(com.belranex.nydaily.R.id.login).performClick();
        assertTrue(toastIs("请输入手机号"));
        assertFalse(App.getInstance().isLogin());
    }

    @Test
    public void registerWithTheSmsCodeLogsIn() {
        RegisterActivity a = open(RegisterActivity.class);
        String phone = "13912345678";
        type(a, com.belranex.nydaily.R.id.phone, phone);
        a.findViewById(com.belranex.nydaily.R.id.sendCode).performClick();
        assertTrue(Screens.waitFor(() -> toastIs("验证码已发送"), 10000));
        type(a, com.belranex.nydaily.R.id.code, (String) backend("lastSmsCode", String.class, phone));
        type(a, com.belranex.nydaily.R.id.password, "secret1");
        a.findViewById(com.belranex.nydaily.R.id.register).performClick();
        assertTrue(Screens.waitFor(() -> App.getInstance().isLogin(), 10000));
        assertEquals(phone, BaseApplication.getInstance().getUserData().getAccount());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signingInTwiceOnOneDayCountsOnce() {
        login("13800000002", "abcdef");
        SigninActivity a = open(SigninActivity.class);
        Screens.waitFor(() -> false, 1500);
        a.findViewById(com.belranex.nydaily.R.id.sign).performClick();
        assertTrue(Screens.waitFor(() -> toastIs("签到成功，获得5金币"), 10000));
        a.findViewById(com.belranex.nydaily.R.id.sign).performClick();
        assertTrue(Screens.waitFor(() -> toastIs("今天已经签到过了"), 10000));
        int signs = 0;
        for (Map<?, ?> row : (List<Map<?, ?>>) backend("rows", String.class, "signs")) {
            if ("2".equals(String.valueOf(row.get("userid")))) signs++;
        }
        assertEquals(1, signs);
    }

    @Test
    public void editingTheNameAnswersTheNewName() {
        login("13800000002", "abcdef");
        ModifyUserNameActivity a = open(ModifyUserNameActivity.class);
        type(a, R.id.mEdit, "南阳人");
        a.findViewById(R.id.mCommit).performClick();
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
        assertTrue(a.isFinishing());
        assertEquals(257, Shadows.shadowOf(a).getResultCode());
        assertFalse(App.getInstance().isLogin());
    }

    @Test
    public void goldExchangeBecomesAGoldOrder() {
        login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinDetailsActivity.class).putExtra("goodid", 1101);
        CoinDetailsActivity details = Screens.launch(intent);
        assertTrue(Screens.waitFor(() -> Screens.shows(details, "南阳月季鲜切花"), 10000));
        details.findViewById(com.belranex.nydaily.R.id.exchange).performClick();
        assertTrue(Screens.waitFor(() -> toastIs("兑换成功"), 10000));
        MineGoldOrderListActivity orders = open(MineGoldOrderListActivity.class);
        assertTrue(Screens.waitFor(() -> Screens.shows(orders, "南阳月季鲜切花") && Screens.shows(orders, "待发货"), 10000));
    }

    @Test
    public void noticesAndPushedMessagesAreListed() {
        login("13800000001", "123456");
        UserNoticeActivity a = open(UserNoticeActivity.class);
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "欢迎使用南阳日报客户端"), 10000));
        a.findViewById(R.id.mPushTab).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(a, "南阳发布春季出行指南"), 10000));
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
        assertTrue(Screens.shows(editor, "138****0001"));
    }

    @Test
    public void goldMallRouteShowsTheGoods() {
        login("13800000001", "123456");
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(UIRouter.getInstance().openUri(app, "nyrb://mine/goldmall", null));
        Activity mall = Screens.launch(Shadows.shadowOf((android.app.Application) app).getNextStartedActivity());
        assertTrue(Screens.texts(mall).toString(), Screens.waitFor(() -> Screens.shows(mall, "南阳月季鲜切花"), 10000));
    }

    @Test
    public void readAndCollectedNewsAreInHistoryAndCollections() {
        login("13800000001", "123456");
        Context app = RuntimeEnvironment.getApplication();
        Activity news = Screens.launch(new Intent(app, com.belranex.nydaily.news.NewsDetailsActivity.class)
                .putExtra(com.belranex.nydaily.BaseConstant.NEWS_ID, 1003));
        assertTrue(Screens.waitFor(() -> Screens.shows(news, "全市中小学开展读书月活动"), 10000));
        assertTrue(Screens.texts(news).toString(), Screens.tap(news, "收藏"));
        assertTrue(Screens.waitFor(() -> Screens.shows(news, "已收藏"), 10000));
        for (String route : new String[]{"nyrb://mine/usercollect", "nyrb://mine/userhistory"}) {
            assertTrue(UIRouter.getInstance().openUri(app, route, null));
            Activity list = Screens.launch(Shadows.shadowOf((android.app.Application) app).getNextStartedActivity());
            assertTrue(route, Screens.waitFor(() -> Screens.shows(list, "全市中小学开展读书月活动"), 10000));
        }
    }
}
