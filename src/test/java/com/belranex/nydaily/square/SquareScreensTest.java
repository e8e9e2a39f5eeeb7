package com.belranex.nydaily.square;

import android.app.Activity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.GridView;
import org.robolectric.shadows.ShadowDialog;
import com.belranex.nydaily.responbean.GetSquareCategoryRsp;
import com.belranex.nydaily.BaseConstant;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;
import com.evvovo.AppRunner;
import com.evvovo.Screens;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The square screens of the other version against the backend stand-in: disclose, shows, draws, votes, welfare, services. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h1600dp")
public class SquareScreensTest {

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

    private static Intent intent(Class<?> cls) {
        return new Intent(app(), cls);
    }

    private static <T extends Activity> T waitShows(T a, String text) {
        assertTrue(a.getClass().getSimpleName() + " shows " + text + ": " + Screens.texts(a),
                Screens.waitFor(() -> Screens.shows(a, text), 10000));
        return a;
    }

    /** The screen the given one started, launched, checked to be of the class. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Activity a = Screens.next(from);
        assertEquals(cls, a == null ? null : a.getClass());
        return cls.cast(a);
    }

    /** Clicks the nearest clickable view holding the text, as a finger on a list row would. */
    private static void tap(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners() && p.isShown()) {
                    p.performClick();
                    return;
                }
                if (p.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) p.getParent();
                    list.performItemClick(p, list.getPositionForView(p), 0);
                    return;
                }
            }
        }
        throw new AssertionError("no clickable " + text);
    }

    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    private static ActivityMoveDiscloseList discloseList() {
        return waitShows(Screens.<ActivityMoveDiscloseList>launch(intent(ActivityMoveDiscloseList.class).putExtra("isAdReadAdd", true)),
                "报料请写清时间地点");
    }

    @Test
    public void discloseListOpensContentAndComments() {
        ActivityMoveDiscloseList list = waitShows(discloseList(), "建设路路灯不亮");
        tap(list, "建设路路灯不亮");
        MoveDiscloseContentActivity content = waitShows(next(list, MoveDiscloseContentActivity.class), "记者小刘");
        waitShows(content, "建设路路灯不亮");
        click(content, R.id.comment);
        waitShows(next(content, DiscloseCommentsActivity.class), "我家附近也是");
    }

    @Test
    public void discloseSearchByHotKeyword() {
        ActivityMoveDiscloseList list = discloseList();
        click(list, R.id.topiclistKey);
        MoveSearchActivity search = waitShows(next(list, MoveSearchActivity.class), "停车");
        tap(search, "路灯");
        waitShows(search, "建设路路灯不亮");
    }

    @Test
    public void publishedDiscloseIsListed() {
        login();
        ActivityMoveDiscloseList list = discloseList();
        click(list, R.id.img_btn);
        MoveAddBaseActivity form = next(list, MoveAddBaseActivity.class);
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) form.findViewById(R.id.mContent)).setText("解放路井盖松动");
        click(form, R.id.other);
        assertTrue(Screens.waitFor(form::isFinishing, 10000));
        waitShows(list, "解放路井盖松动");
    }

    @Test
    public void emptyDisclosePostIsRefused() {
        login();
        ActivityMoveDiscloseList list = discloseList();
        click(list, R.id.img_btn);
        MoveAddBaseActivity form = next(list, MoveAddBaseActivity.class);
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        click(form, R.id.other);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String loaded(Activity a, int webId) {
        String url = Shadows.shadowOf((WebView) a.findViewById(webId)).getLastLoadedUrl();
        return url == null ? "" : url;
    }

    private static SquareShowActivity showList() {
        return Screens.launch(intent(SquareShowActivity.class).putExtra("isAdReadAdd", true));
    }

    @Test
    public void showDetailFromTheListIsPraisedAndCommented() {
        BackendStub.insert("shows", row("sourceid", 6901, "userid", 2, "username", "阿阳", "details", "雪后的卧龙岗",
                "image", Arrays.asList("{host}/pic/img/show601-1.png", "{host}/pic/img/show601-2.png"),
                "addtime", "2025-12-16 20:00:00", "sourcetype", 1, "topics", new ArrayList<>(), "settop", 0));
        login();
        SquareShowActivity list = waitShows(showList(), "雪后的卧龙岗");
        tap(list, "雪后的卧龙岗");
        ShowDetailActivity detail = waitShows(next(list, ShowDetailActivity.class), "详情");
        TextView zan = detail.findViewById(R.id.zan);
        assertEquals("0", zan.getText().toString());
        zan.performClick();
        assertTrue(Screens.waitFor(() -> "1".equals(zan.getText().toString()), 10000));

        click(detail, R.id.shuo);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.comment)).setText("真想去看看");
        d.findViewById(R.id.submit).performClick();
        waitShows(detail, "真想去看看");

        click(detail, R.id.nine);
        ShowPicDetailActivity pics = next(detail, ShowPicDetailActivity.class);
        assertEquals("1/2", ((TextView) pics.findViewById(R.id.topTitle)).getText().toString());
    }

    @Test
    public void hotTopicsOpenTheTopic() {
        SquareShowActivity list = showList();
        Screens.waitFor(() -> list.findViewById(R.id.layoutone) != null, 5000);
        click(list, R.id.layoutone);
        ShowHotActivity hot = waitShows(next(list, ShowHotActivity.class), "晒晒家乡美");
        tap(hot, "我的读书笔记");
        waitShows(next(hot, ShowTopPicDetailActivity.class), "#我的读书笔记#");
    }

    @Test
    public void voteAndSurveyFromTheActivityList() {
        BackendStub.insert("activities", row("newsid", 801, "name", "站内家乡投票", "images", "{host}/pic/img/vote801.png",
                "totalcount", 3, "stateinfo", "进行中", "starttime", "2025-12-01", "endtime", "2026-12-31", "type", 1));
        BackendStub.insert("activities", row("newsid", 802, "name", "站内满意度问卷", "images", "{host}/pic/img/survey802.png",
                "totalcount", 3, "stateinfo", "进行中", "starttime", "2025-12-01", "endtime", "2026-12-31", "type", 3));
        login();
        assertTrue(UIRouter.getInstance().openUri(app(), "nyrb://square/activelist", null));
        Activity list = waitShows(Screens.launch(Shadows.shadowOf(app()).getNextStartedActivity()), "站内家乡投票");
        tap(list, "站内家乡投票");
        VoteContentActivity vote = waitShows(next(list, VoteContentActivity.class), "最美家乡投票");
        assertTrue(loaded(vote, R.id.webSurvey).matches(".*/vote/801\\.html\\?uid=.+"));
        tap(list, "站内满意度问卷");
        SurveyContentActivity survey = waitShows(next(list, SurveyContentActivity.class), "读者满意度调查");
        assertTrue(loaded(survey, R.id.webSurvey).matches(".*/survey/802\\.html\\?uid=.+"));
        tap(list, "最美家乡投票");
        ActiveWebActivity web = next(list, ActiveWebActivity.class);
        assertTrue(loaded(web, R.id.web).matches(".*/vote/801\\.html\\?uid=[^&]+"));
    }

    @Test
    public void prizeContentOpensItsQrCode() {
        PrizeContentActivity prize = waitShows(Screens.launch(intent(PrizeContentActivity.class).putExtra("awardid", 1)), "精装图书一本");
        assertTrue(Screens.shows(prize, "南都书店"));
        click(prize, R.id.winnercode);
        waitShows(next(prize, com.belranex.nydaily.requestbean.PrizeQrCodeActivity.class), "W1");
    }

    @Test
    public void drawsFromShakeHomeToWinnersAndAShake() {
        assertTrue(UIRouter.getInstance().openUri(app(), "nyrb://square/shakehome", null));
        ShakeListActivity home = waitShows(Screens.launch(Shadows.shadowOf(app()).getNextStartedActivity()), "新年摇大奖");
        tap(home, "新年摇大奖");
        DrawDetailActivity detail = waitShows(next(home, DrawDetailActivity.class), "南都书店");
        assertTrue(Screens.shows(detail, "进行中!"));
        assertTrue(Screens.shows(detail, "09:00-21:00"));
        tap(detail, "中奖名单");
        waitShows(next(detail, WinnerActivity.class), "阿阳");

        Map<String, Object> draw = row("drawid", 9901, "DrawId", 9901, "title", "冬日摇好礼", "state", 1, "totalCount", 2, "useCount", 0,
                "MerchantID", "301", "MerchantName", "南都书店", "detailimages", "{host}/pic/img/draw901-1.png", "introduce", "<p>试试手气</p>",
                "startTime", "2025-12-01 00:00:00", "address", "南阳市中州路1号",
                "AwardInfo", Collections.singletonList(row("awardid", 9, "awardname", "台历一本", "awardcount", 5, "grade", "一等奖")));
        BackendStub.insert("draws", draw);
        login();
        assertTrue(UIRouter.getInstance().openUri(app(), "nyrb://square/shakedetail?drawId=9901", null));
        DrawDetailActivity mine = waitShows(Screens.launch(Shadows.shadowOf(app()).getNextStartedActivity()), "进行中!");
        tap(mine, "进行中!");
        ShakeActivity shake = waitShows(next(mine, ShakeActivity.class), "剩余抽奖次数：2");
        click(shake, R.id.shake);
        waitShows(shake, "恭喜您抽中：台历一本");
    }

    @Test
    public void welfarePaymentsAnswerUnpaid() {
        login();
        Intent crowd = intent(WelfareActivity.class).putExtra("title", "助学众筹").putExtra("crowdid", "1").putExtra("typeid", "1")
                .putExtra("returnurl", "http://localhost/crowd/ok?id=1").putExtra("filedurl", "http://localhost/crowd/fail?id=1");
        WelfareActivity welfare = Screens.launch(crowd);
        ((EditText) welfare.findViewById(R.id.tel)).setText("13800000001");
        ((RadioButton) welfare.findViewById(R.id.rb0)).setChecked(true);
        click(welfare, R.id.submit);
        assertTrue(Screens.waitFor(() -> "您取消了支付".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(welfare.isFinishing());

        String saved = BackendStub.rows("addresses").stream().filter(r -> "1".equals(String.valueOf(r.get("userid"))))
                .findFirst().get().get("address").toString();
        WelfAddressActivity address = waitShows(Screens.<WelfAddressActivity>launch(new Intent(crowd).setClass(app(), WelfAddressActivity.class)
                .putExtra("rewardmoney", "25")), saved);
        click(address, R.id.add);
        assertEquals("¥50.00", ((TextView) address.findViewById(R.id.countMoney)).getText().toString());
        ((RadioButton) address.findViewById(R.id.rb0)).setChecked(true);
        ShadowToast.reset();
        click(address, R.id.submit);
        assertTrue(Screens.waitFor(() -> "您取消了支付".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void servicesCategoryAgreementAndVideo() {
        SquareServiceActivity services = Screens.launch(intent(SquareServiceActivity.class));
        GridView grid = services.findViewById(R.id.serviceGridView);
        assertTrue(Screens.waitFor(() -> grid.getChildCount() == 2, 10000));
        grid.getChildAt(0).performClick();
        ReaderWebviewActivity web = next(services, ReaderWebviewActivity.class);
        assertTrue(loaded(web, R.id.web).contains("/service/bus.html"));

        GetSquareCategoryRsp category = new GetSquareCategoryRsp();
        category.categoryid = 1;
        category.name = "鲜花绿植";
        waitShows(Screens.launch(intent(RecommendCategoryActivity.class).putExtra(BaseConstant.SQUARECATEGORY_ID, category)),
                "南阳月季鲜切花");

        login();
        ActivityMoveDiscloseList list = discloseList();
        click(list, R.id.img_btn);
        MoveAddBaseActivity form = next(list, MoveAddBaseActivity.class);
        click(form, R.id.agreement);
        assertTrue(Screens.shows(next(form, AgreementActivity.class), "报料内容须真实。"));

        DanVideoActivity video = Screens.launch(intent(DanVideoActivity.class).putExtra("videoPath", "http://localhost/v/1.mp4"));
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoPlayerStandardShowView).getVisibility());
    }
}
