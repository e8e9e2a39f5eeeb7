/*
 * Drives the square screens under Robolectric: each test launches an activity, waits until given
 * text shows, then clicks, types or calls a page bridge and checks the text, toast, dialog or
 * started intent that results. Data comes from BackendStub, whose named tables tests fill with
 * row() before launching, and whose failing and refusing sets of request method names make those
 * requests fail or be refused. Rows, set entries and static fields such as
 * MoveAddBaseActivity.path outlive a test, so tests that add them take them out again in finally
 * blocks. Navigation follows started intents through next(), and sign-in is set or cleared just
 * before the step that depends on it.
 */
package com.belranex.nydaily.square;

import com.belranex.nydaily.adapter.ShowDiscussAdapter;
import com.belranex.nydaily.adapter.SquareActiveListAdapter;
import com.belranex.nydaily.adapter.SquareColumnAdapter;
import com.belranex.nydaily.adapter.SquareServiceAdapter;
import com.belranex.nydaily.responbean.GetActivityListRsp;
import com.belranex.nydaily.responbean.GetInteractCommentlistv1Rsp;
import com.belranex.nydaily.responbean.GetNextcolumnListRsp;
import com.belranex.nydaily.responbean.GetPlugListRsp;
import static com.evvovo.Screens.login;
import static com.evvovo.Screens.waitShows;
import android.app.Activity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import com.belranex.nydaily.dialog.MoveChoicePictureDialog;
import com.belranex.nydaily.mall.ActivityPayOrder;
import com.belranex.nydaily.mine.LoginActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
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
import java.util.List;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import java.util.Map;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The square screens of the other version against the backend stand-in: disclose, shows, draws, votes, welfare, services. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h1600dp")
public class SquareScreensTest {

    /**
     * Every intent, broadcast and route here uses this application as context, so intents the
     * UIRouter starts are read back from its shadow.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Explicit intent for the class; callers chain putExtra on the result.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(app(), cls);
    }

    /** The screen the given one started, launched, checked to be of the class. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Activity a = Screens.next(from);
        // The class is compared through a null check, so a screen that started nothing fails as
        // "expected class, got null" rather than with a NullPointerException.
        assertEquals(cls, a == null ? null : a.getClass());
        // The cast cannot fail once the assertion above has passed.
        return cls.cast(a);
    }

    private static void click(Activity a, int id) {
        // performClick returns true only when a click listener handled the click, so this also
        // fails when the view has no listener; an id missing from the layout throws from the null
        // view instead.
        assertTrue(a.findViewById(id).performClick());
    }

    private static ActivityMoveDiscloseList discloseList() {
        // The flag is passed on every launch of the disclose list, and the wait makes sure its
        // first screen has been drawn before a test clicks anything.
        return waitShows(Screens.<ActivityMoveDiscloseList>launch(intent(ActivityMoveDiscloseList.class).putExtra("isAdReadAdd", true)),
                "报料请写清时间地点");
    }

    @Test
    public void discloseListOpensContentAndComments() {
        // The row is already in the store, so the test adds nothing and leaves nothing to remove.
        ActivityMoveDiscloseList list = waitShows(discloseList(), "建设路路灯不亮");
        Screens.click(list, "建设路路灯不亮");
        MoveDiscloseContentActivity content = waitShows(next(list, MoveDiscloseContentActivity.class), "记者小刘");
        waitShows(content, "建设路路灯不亮");
        click(content, R.id.comment);
        waitShows(next(content, DiscloseCommentsActivity.class), "我家附近也是");
        // The image handler is called directly, as page script would call it, because the shadow
        // WebView runs no JavaScript.
        String pic = "http://localhost/pic/img/source701.png";
        ((MoveDiscloseContentActivity.openImages) Shadows.shadowOf((WebView) content.findViewById(R.id.details))
                .getJavascriptInterface("imagelistner")).openImage(pic, new String[]{pic});
        // The image viewer must receive the clicked URL under its IMGURL extra.
        assertEquals(pic, Shadows.shadowOf(content).getNextStartedActivity().getStringExtra(com.belranex.nydaily.news.NewsWebImageActivity.IMGURL));
        click(content, R.id.share);
        // Share opens a dialog rather than an activity, so its entries are read from the shown
        // dialogs.
        assertTrue(Screens.dialogTexts().contains("微信好友"));
    }

    @Test
    public void discloseSearchByHotKeyword() {
        ActivityMoveDiscloseList list = discloseList();
        click(list, R.id.topiclistKey);
        // The search screen shows hot keywords on opening; clicking one runs a search without
        // typing.
        MoveSearchActivity search = waitShows(next(list, MoveSearchActivity.class), "停车");
        Screens.click(search, "路灯");
        waitShows(search, "建设路路灯不亮");
    }

    @Test
    public void publishedDiscloseIsListed() {
        login();
        ActivityMoveDiscloseList list = discloseList();
        assertTrue(Screens.waitFor(() -> !Screens.shows(list, "正在加载..."), 10000)); // the next page asked for on opening has come
        // Posting needs a signed-in user, which is why login() comes first.
        click(list, R.id.img_btn);
        MoveAddBaseActivity form = next(list, MoveAddBaseActivity.class);
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) form.findViewById(R.id.mContent)).setText("解放路井盖松动");
        click(form, R.id.other);
        // The form closes itself only after the post has been accepted, so finishing is the sign
        // of success.
        assertTrue(Screens.waitFor(form::isFinishing, 10000));
        // The list must show the new post without a manual refresh.
        Screens.click(waitShows(list, "解放路井盖松动"), "解放路井盖松动");
        waitShows(next(list, MoveDiscloseContentActivity.class), "客户端");
    }

    @Test
    public void emptyDisclosePostIsRefused() {
        login();
        ActivityMoveDiscloseList list = discloseList();
        click(list, R.id.img_btn);
        MoveAddBaseActivity form = next(list, MoveAddBaseActivity.class);
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(false);
        click(form, R.id.other);
        assertEquals("请同意并阅读《报料协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        // With the agreement ticked, the empty content is the next thing refused.
        click(form, R.id.other);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // A refused post keeps the form open with what was entered.
        assertFalse(form.isFinishing());
    }

    /**
     * Reads the arguments as key, value pairs in order, for example row("a", 1, "b", 2) gives
     * {a=1, b=2} with keys in that order. An odd count throws ArrayIndexOutOfBoundsException, a
     * non-String key throws ClassCastException, and a repeated key keeps its last value.
     */
    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String loaded(Activity a, int webId) {
        String url = Shadows.shadowOf((WebView) a.findViewById(webId)).getLastLoadedUrl();
        // An empty string in place of null lets callers run matches or contains directly, failing
        // the assertion instead of throwing.
        return url == null ? "" : url;
    }

    private static SquareShowActivity showList() {
        return Screens.launch(intent(SquareShowActivity.class).putExtra("isAdReadAdd", true));
    }

    @Test
    public void showDetailFromTheListIsPraisedAndCommented() {
        // A show owned by another user with two images and no praise yet, so the praise counter
        // starts at 0 and the picture viewer counts to two.
        BackendStub.insert("shows", row("sourceid", 6901, "userid", 2, "username", "阿阳", "details", "雪后的卧龙岗",
                "image", Arrays.asList("{host}/pic/img/show601-1.png", "{host}/pic/img/show601-2.png"),
                "addtime", "2025-12-16 20:00:00", "sourcetype", 1, "topics", new ArrayList<>(), "settop", 0));
        login();
        SquareShowActivity list = waitShows(showList(), "雪后的卧龙岗");
        Screens.click(list, "雪后的卧龙岗");
        ShowDetailActivity detail = waitShows(next(list, ShowDetailActivity.class), "详情");
        TextView zan = detail.findViewById(R.id.zan);
        assertEquals("0", zan.getText().toString());
        // The counter changes only after the praise request has been answered, hence the wait
        // rather than a direct check.
        zan.performClick();
        assertTrue(Screens.waitFor(() -> "1".equals(zan.getText().toString()), 10000));

        click(detail, R.id.shuo);
        // The speak button opens a comment dialog, taken as the latest dialog shown.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.comment)).setText("真想去看看");
        d.findViewById(R.id.submit).performClick();
        // The new comment must appear on the detail screen itself.
        waitShows(detail, "真想去看看");

        click(detail, R.id.nine);
        ShowPicDetailActivity pics = next(detail, ShowPicDetailActivity.class);
        // The viewer title counts position over image count: the first of the two images gives
        // "1/2".
        assertEquals("1/2", ((TextView) pics.findViewById(R.id.topTitle)).getText().toString());
        uk.co.senab.photoview.PhotoView photo = (uk.co.senab.photoview.PhotoView) ((android.view.ViewGroup) pics.findViewById(R.id.pager)).getChildAt(0);
        // The tap listener is called directly with the centre point; a tap on the photo closes the
        // viewer.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertTrue(pics.isFinishing());
    }

    @Test
    public void hotTopicsOpenTheTopic() {
        SquareShowActivity list = showList();
        // The topic tile exists only once the list has loaded; the wait's result is not asserted,
        // so a tile that never appears fails at the click with a null view.
        Screens.waitFor(() -> list.findViewById(R.id.layoutone) != null, 5000);
        click(list, R.id.layoutone);
        ShowHotActivity hot = waitShows(next(list, ShowHotActivity.class), "晒晒家乡美");
        Screens.click(hot, "我的读书笔记");
        waitShows(next(hot, ShowTopPicDetailActivity.class), "#我的读书笔记#");
    }

    @Test
    public void voteAndSurveyFromTheActivityList() {
        login();
        // openUri returns true only when a route matched; the activity it started is then taken
        // from the application's shadow and launched.
        assertTrue(UIRouter.getInstance().openUri(app(), "nyrb://square/activelist", null));
        Activity list = waitShows(Screens.launch(Shadows.shadowOf(app()).getNextStartedActivity()), "最美家乡投票");
        Screens.click(list, "最美家乡投票");
        VoteContentActivity vote = waitShows(next(list, VoteContentActivity.class), "最美家乡投票");
        // The vote page must be the page with id 801 and carry a non-empty uid query value.
        assertTrue(loaded(vote, R.id.webSurvey).matches(".*/vote/801\\.html\\?uid=.+"));
        // The list stays launched behind the opened screens, so further rows are clicked on it
        // directly.
        Screens.click(list, "读者满意度调查");
        SurveyContentActivity survey = waitShows(next(list, SurveyContentActivity.class), "读者满意度调查");
        assertTrue(loaded(survey, R.id.webSurvey).matches(".*/survey/802\\.html\\?uid=.+"));
        Screens.click(list, "我最喜爱的栏目");
        ActiveWebActivity web = next(list, ActiveWebActivity.class);
        // The pattern runs [^&]+ to the end, so uid must be the last query parameter.
        assertTrue(loaded(web, R.id.web).matches(".*/vote/803\\.html\\?uid=[^&]+"));
    }

    @Test
    public void prizeContentOpensItsQrCode() {
        PrizeContentActivity prize = waitShows(Screens.launch(intent(PrizeContentActivity.class).putExtra("awardid", 1)), "精装图书一本");
        assertTrue(Screens.shows(prize, "南都书店"));
        click(prize, R.id.winnercode);
        // The prize's QR code screen must show the winning code for award 1.
        waitShows(next(prize, com.belranex.nydaily.requestbean.PrizeQrCodeActivity.class), "W1");
    }

    @Test
    public void drawsFromShakeHomeToWinnersAndAShake() {
        assertTrue(UIRouter.getInstance().openUri(app(), "nyrb://square/shakehome", null));
        ShakeListActivity home = waitShows(Screens.launch(Shadows.shadowOf(app()).getNextStartedActivity()), "新年摇大奖");
        Screens.click(home, "新年摇大奖");
        DrawDetailActivity detail = waitShows(next(home, DrawDetailActivity.class), "南都书店");
        // Signing out before the in-progress button makes the detail send the user to login
        // instead of the shake screen.
        App.getInstance().removeUser();
        Screens.click(detail, "进行中!");
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Opening hours shown on the draw detail come from the merchant data.
        assertTrue(Screens.shows(detail, "09:00-21:00"));
        Screens.click(detail, "中奖名单");
        waitShows(next(detail, WinnerActivity.class), "阿阳");

        // A draw with thirty tries and one award in stock; its id is given under both key
        // spellings, drawid and DrawId.
        Map<String, Object> draw = row("drawid", 9901, "DrawId", 9901, "title", "冬日摇好礼", "state", 1, "totalCount", 30,
                "MerchantID", "301", "MerchantName", "南都书店", "detailimages", "{host}/pic/img/draw901-1.png", "introduce", "<p>试试手气</p>",
                "startTime", "2025-12-01 00:00:00", "address", "南阳市中州路1号",
                "AwardInfo", Collections.singletonList(row("awardid", 9, "awardname", "台历一本", "awardcount", 1, "grade", "一等奖")));
        BackendStub.insert("draws", draw);
        // A new user has no tries used, so the shake screen starts at the full thirty.
        Screens.loginNew(9911);
        DrawDetailActivity mine = shakeDetail();
        ShakeActivity shake = shake(mine, 30);
        List<String> results = new ArrayList<>();
        // Thirty shakes, each waiting for the count to fall to 29, 28 and so on down to 0,
        // collecting the result text after each.
        for (int left = 29; left >= 0; left--) results.add(shakeOnce(shake, left));
        List<String> wins = new ArrayList<>();
        for (String r : results) if (r.startsWith("恭喜您抽中：台历一本")) wins.add(r);
        assertEquals(results.toString(), 1, wins.size()); // one in stock: won once (a blank as likely as a prize), then never
        // A thirty-first shake is refused by the screen with a toast once the count is 0.
        click(shake, R.id.shake);
        assertEquals("您的抽奖次数已用完", ShadowToast.getTextOfLatestToast());
        Screens.click(mine, "中奖名单");
        // The winning number is everything after the five-character marker; for a result ending in
        // "中奖号码：W9" this gives "W9".
        String number = wins.get(0).substring(wins.get(0).indexOf("中奖号码：") + 5);
        // The winner list must name the new user and show that number.
        waitShows(waitShows(next(mine, WinnerActivity.class), "用户9911"), number);
        // Dropping the first character gives the award id, so "W9" opens award 9, the one award
        // inserted above.
        waitShows(Screens.launch(intent(PrizeContentActivity.class).putExtra("awardid", Integer.parseInt(number.substring(1)))), "台历一本");

        Screens.loginNew(9912);
        // A second new user shakes after the only award is gone and must lose on the first try.
        assertEquals("很遗憾，没有中奖", shakeOnce(shake(shakeDetail(), 30), 29));
    }

    private static DrawDetailActivity shakeDetail() {
        // The draw id travels as the drawId query parameter of the route.
        assertTrue(UIRouter.getInstance().openUri(app(), "nyrb://square/shakedetail?drawId=9901", null));
        return waitShows(Screens.launch(Shadows.shadowOf(app()).getNextStartedActivity()), "进行中!");
    }

    private static ShakeActivity shake(DrawDetailActivity detail, int left) {
        Screens.click(detail, "进行中!");
        // The expected remaining-tries text proves the shake screen loaded the draw before any
        // shake.
        return waitShows(next(detail, ShakeActivity.class), "剩余抽奖次数：" + left);
    }

    /** Shakes once; the result shown once the count is down to left. */
    private static String shakeOnce(ShakeActivity shake, int left) {
        click(shake, R.id.shake);
        TextView count = shake.findViewById(R.id.count);
        // The count is waited on rather than the result, because two blanks in a row leave the
        // result text unchanged while the count always drops.
        assertTrue(Screens.waitFor(() -> count.getText().toString().equals("剩余抽奖次数：" + left), 10000));
        return ((TextView) shake.findViewById(R.id.result)).getText().toString();
    }

    @Test
    public void welfarePaymentsAnswerUnpaid() {
        login();
        // The crowdfunding screen takes its title, ids and return and failure URLs from extras.
        Intent crowd = intent(WelfareActivity.class).putExtra("title", "助学众筹").putExtra("crowdid", "1").putExtra("typeid", "1")
                .putExtra("returnurl", "http://localhost/crowd/ok?id=1").putExtra("filedurl", "http://localhost/crowd/fail?id=1");
        WelfareActivity welfare = Screens.launch(crowd);
        ((EditText) welfare.findViewById(R.id.tel)).setText("13800000001");
        ((RadioButton) welfare.findViewById(R.id.rb0)).setChecked(true);
        click(welfare, R.id.submit);
        // The payment is not completed in the test, and the screen answers with a
        // cancelled-payment toast while staying open.
        assertTrue(Screens.waitFor(() -> "您取消了支付".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(welfare.isFinishing());

        // The address saved for user 1 is read from the store; get() throws NoSuchElementException
        // when there is none.
        String saved = BackendStub.rows("addresses").stream().filter(r -> "1".equals(String.valueOf(r.get("userid"))))
                .findFirst().get().get("address").toString();
        // new Intent(crowd) carries over all crowdfunding extras and setClass retargets it to the
        // address screen with a unit amount of 25.
        WelfAddressActivity address = waitShows(Screens.<WelfAddressActivity>launch(new Intent(crowd).setClass(app(), WelfAddressActivity.class)
                .putExtra("rewardmoney", "25")), saved);
        // Adding one to the quantity of one gives two units, so 2 × 25 shows as ¥50.00.
        click(address, R.id.add);
        assertEquals("¥50.00", ((TextView) address.findViewById(R.id.countMoney)).getText().toString());
        ((RadioButton) address.findViewById(R.id.rb0)).setChecked(true);
        // The toast record is cleared so the wait below cannot be met by the toast from the first
        // payment.
        ShadowToast.reset();
        click(address, R.id.submit);
        assertTrue(Screens.waitFor(() -> "您取消了支付".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void servicesCategoryAgreementAndVideo() {
        SquareServiceActivity services = Screens.launch(intent(SquareServiceActivity.class));
        GridView grid = services.findViewById(R.id.serviceGridView);
        // The grid draws its cells after the service list loads; the first cell opens the bus
        // page.
        assertTrue(Screens.waitFor(() -> grid.getChildCount() == 11, 10000));
        grid.getChildAt(0).performClick();
        ReaderWebviewActivity web = next(services, ReaderWebviewActivity.class);
        assertTrue(loaded(web, R.id.web).contains("/service/bus.html"));

        // The category goes as a serializable extra carrying its id and name; category 1 lists a
        // known product.
        GetSquareCategoryRsp category = new GetSquareCategoryRsp();
        category.categoryid = 1;
        category.name = "鲜花绿植";
        waitShows(Screens.launch(intent(RecommendCategoryActivity.class).putExtra(BaseConstant.SQUARECATEGORY_ID, category)),
                "南阳月季鲜切花");

        login();
        ActivityMoveDiscloseList list = discloseList();
        click(list, R.id.img_btn);
        MoveAddBaseActivity form = next(list, MoveAddBaseActivity.class);
        // The agreement link on the post form opens the agreement text screen.
        click(form, R.id.agreement);
        assertTrue(Screens.shows(next(form, AgreementActivity.class), "报料内容须真实。"));

        DanVideoActivity video = Screens.launch(intent(DanVideoActivity.class).putExtra("videoPath", "http://localhost/v/1.mp4"));
        // The player view is visible as soon as the video screen is created with a path.
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoPlayerStandardShowView).getVisibility());
    }

    @Test
    public void showPublishPicksATopicAndTheListRefreshes() {
        login();
        SquareShowActivity list = waitShows(showList(), "晒晒家乡美");
        click(list, R.id.other);
        ShowPublishActivity publish = next(list, ShowPublishActivity.class);
        click(publish, R.id.other);
        // Publishing with no content is refused before anything is sent.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        click(publish, R.id.topic);
        // peek leaves the request in the queue, so next() can still launch the topic screen, and
        // keeps the intent that receiveResult needs to match the request.
        Intent toHot = Shadows.shadowOf(publish).peekNextStartedActivityForResult().intent;
        ShowHotActivity hot = waitShows(next(publish, ShowHotActivity.class), "我的读书笔记");
        Screens.click(hot, "我的读书笔记");
        // Picking a topic finishes the topic screen with a result.
        assertTrue(hot.isFinishing());
        // Robolectric does not pass results between activities, so the picked topic's result code
        // and data are handed back by hand.
        Shadows.shadowOf(publish).receiveResult(toHot, Shadows.shadowOf(hot).getResultCode(), Shadows.shadowOf(hot).getResultIntent());
        // The topic button shows the picked topic wrapped in # marks.
        assertEquals("#我的读书笔记#", ((TextView) publish.findViewById(R.id.topic)).getText().toString());
        ((EditText) publish.findViewById(R.id.content)).setText("读了三遍的好书");
        click(publish, R.id.other);
        assertTrue(Screens.waitFor(publish::isFinishing, 10000));
        waitShows(list, "读了三遍的好书");
        // The stored post must carry the picked topic's id, 2, as well as its text.
        assertTrue(BackendStub.rows("shows").stream().anyMatch(r -> "读了三遍的好书".equals(r.get("details")) && "2".equals(String.valueOf(r.get("topicid")))));
    }

    @Test
    public void showPostedWithoutATopicOpensItsDetail() {
        login();
        SquareShowActivity list = waitShows(showList(), "晒晒家乡美");
        click(list, R.id.other);
        ShowPublishActivity publish = next(list, ShowPublishActivity.class);
        ((EditText) publish.findViewById(R.id.content)).setText("没有话题的雪景");
        click(publish, R.id.other);
        assertTrue(Screens.waitFor(publish::isFinishing, 10000));
        Screens.click(waitShows(list, "没有话题的雪景"), "没有话题的雪景");
        // A post without a topic must open its detail from the list.
        waitShows(next(list, ShowDetailActivity.class), "没有话题的雪景");
    }

    @Test
    public void showSearchAndTopicTile() {
        SquareShowActivity list = waitShows(showList(), "晒晒家乡美");
        click(list, R.id.searchLayout);
        ShowSearchActivity search = next(list, ShowSearchActivity.class);
        ((EditText) search.findViewById(R.id.key)).setText("平凡的世界");
        // The search button runs the typed key; the screen shows only matching posts.
        click(search, R.id.search);
        waitShows(search, "推荐《平凡的世界》");
        // A post that does not match the key must not show.
        assertFalse(Screens.shows(search, "傍晚的白河太美了"));
        // The second tile on the list opens that topic's page.
        click(list, R.id.layouttwo);
        waitShows(next(list, ShowTopPicDetailActivity.class), "#晒晒家乡美#");
    }

    @Test
    public void ownShowDetailListsPraisersProfileShareAndDeletes() {
        // Owned by user 1, the signed-in user, so the detail menu offers delete; one praise comes
        // from user 2.
        BackendStub.insert("shows", row("sourceid", 6911, "userid", 1, "username", "小南", "details", "自己的雪景",
                "image", new ArrayList<>(), "addtime", "2025-12-16 21:00:00", "sourcetype", 1, "topics", new ArrayList<>(), "settop", 0));
        BackendStub.insert("praises", row("kind", "show", "target", "6911", "userid", 2, "addtime", "2025-12-16 21:10:00"));
        login();
        SquareShowActivity list = waitShows(showList(), "自己的雪景");
        Screens.click(list, "自己的雪景");
        ShowDetailActivity detail = waitShows(next(list, ShowDetailActivity.class), "详情");
        click(detail, R.id.moreheader);
        ShowDetailMoreHeaderActivity praisers = next(detail, ShowDetailMoreHeaderActivity.class);
        GridView grid = praisers.findViewById(R.id.headGridView);
        // The praisers grid draws one avatar for the single praise row.
        assertTrue(Screens.waitFor(() -> grid.getChildCount() == 1, 10000));
        grid.getChildAt(0).performClick();
        // Tapping an avatar opens that user's page with their id.
        assertEquals(2, Shadows.shadowOf(praisers).getNextStartedActivity().getIntExtra("userid", 0));
        click(detail, R.id.headPhoto);
        // The owner's photo opens the owner's page, user 1.
        assertEquals(1, Shadows.shadowOf(detail).getNextStartedActivity().getIntExtra("userid", 0));

        click(detail, R.id.other);
        assertTrue(Screens.tap(detail, "微信好友"));
        // A share is stored with the post id as connectid; the wait covers the request.
        assertTrue(Screens.waitFor(() -> BackendStub.rows("shares").stream().anyMatch(r -> "6911".equals(String.valueOf(r.get("connectid")))), 10000));

        click(detail, R.id.xiala);
        // The first tap on the delete entry opens a confirm dialog.
        assertTrue(Screens.tap(detail, "删除"));
        assertTrue(Screens.dialogTexts().contains("确定要删除吗？"));
        // This second tap hits the confirm dialog's button, which carries the same label.
        assertTrue(Screens.tap(detail, "删除"));
        assertTrue(Screens.waitFor(detail::isFinishing, 10000));
        // Deleting closes the detail and removes the post from the list behind it.
        assertTrue(Screens.waitFor(() -> !Screens.shows(list, "自己的雪景"), 10000));
    }

    @Test
    public void liveListRowOpensTheLive() {
        Activity lives = waitShows(Screens.launch(intent(SquareLivelistActivity.class).putExtra("isAdReadAdd", true)), "直播：市民运动会开幕式");
        Screens.click(lives, "直播：市民运动会开幕式");
        LiveDetailsActivity live = next(lives, LiveDetailsActivity.class);
        // The live id must pass from the list row to the live screen.
        assertEquals(4001, live.getIntent().getIntExtra("LiveID", 0));
        waitShows(live, "现场好热闹");
    }

    @Test
    public void discloseTypedSearchAndEmptyKey() {
        ActivityMoveDiscloseList list = discloseList();
        click(list, R.id.topiclistKey);
        MoveSearchActivity search = waitShows(next(list, MoveSearchActivity.class), "停车");
        // Searching with no key is refused by a toast without a request.
        click(search, R.id.search);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.topiclistKey)).setText("建设路");
        click(search, R.id.search);
        waitShows(search, "建设路路灯不亮");
    }

    @Test
    public void discloseCommentIsPosted() {
        login();
        ActivityMoveDiscloseList list = waitShows(discloseList(), "建设路路灯不亮");
        Screens.click(list, "建设路路灯不亮");
        MoveDiscloseContentActivity content = waitShows(next(list, MoveDiscloseContentActivity.class), "建设路路灯不亮");
        click(content, R.id.comment);
        DiscloseCommentsActivity comments = waitShows(next(content, DiscloseCommentsActivity.class), "我家附近也是");
        // The speak button opens a comment dialog, taken as the latest shown.
        click(comments, R.id.shuo);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment)).setText("今晚已经修好了");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // The posted comment must appear in the list of comments.
        waitShows(comments, "今晚已经修好了");
    }

    @Test
    public void drawMerchantOpensTheShopDetail() {
        // The draw detail is opened directly from extras, without the route.
        DrawDetailActivity detail = waitShows(Screens.launch(intent(DrawDetailActivity.class).putExtra("drawid", 901).putExtra("state", 1)), "南都书店");
        // With call permission granted, the phone button starts a call intent.
        Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(detail, R.id.shoptel);
        assertEquals("tel:0377-11111111", Shadows.shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail, R.id.merchantdetails);
        DrawShopDetailActivity shop = waitShows(next(detail, DrawShopDetailActivity.class), "南都书店");
        // The shop screen receives the merchant id of the draw.
        assertEquals(301, shop.getIntent().getIntExtra("MerchantID", 0));
        assertTrue(Screens.shows(shop, "09:00-21:00"));
        assertTrue(Screens.shows(shop, "南阳市中州路1号"));
        click(shop, R.id.shoptel);
        assertEquals("tel:0377-11111111", Shadows.shadowOf(shop).getNextStartedActivity().getDataString());
        // Once the permission is denied, the same button asks for it instead of calling.
        Shadows.shadowOf(app()).denyPermissions(android.Manifest.permission.CALL_PHONE);
        click(shop, R.id.shoptel);
        assertEquals(android.Manifest.permission.CALL_PHONE, Shadows.shadowOf(shop).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void categoryGoodsOpenTheirDetail() {
        GetSquareCategoryRsp category = new GetSquareCategoryRsp();
        category.categoryid = 2;
        category.name = "工艺礼品";
        Activity goods = waitShows(Screens.launch(intent(RecommendCategoryActivity.class).putExtra(BaseConstant.SQUARECATEGORY_ID, category)),
                "镇平玉雕挂件");
        Screens.click(goods, "镇平玉雕挂件");
        RecommendGoodsDetailsActivity details = waitShows(next(goods, RecommendGoodsDetailsActivity.class), "镇平玉雕挂件");
        // Stock shows on the goods detail.
        assertTrue(Screens.shows(details, "库存：5"));
        Screens.launch(intent(RecommendGoodsDetailsActivity.class).putExtra(BaseConstant.SQUAREDETIAL_ID, 987654));
        // An id with no goods answers with a toast.
        assertTrue(Screens.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void categoryGoodsRefreshAndLoadMoreEndWhenTheServerFailsOrRefuses() {
        List<Map<String, Object>> added = new ArrayList<>();
        // Twenty rows of a category of their own fill page one, so a load-more asks for a page
        // two.
        for (int i = 0; i < 20; i++) {
            added.add(row("goodsid", 7700 + i, "goodsname", "翻页好物" + i, "salePirce", "9.00", "marketPrice", "19.00",
                    "goodscateid", 77, "place", 3, "merchantid", 301, "stock", 5));
            BackendStub.insert("goods", added.get(i));
        }
        GetSquareCategoryRsp category = new GetSquareCategoryRsp();
        category.categoryid = 77;
        category.name = "翻页好物";
        try {
            RecommendCategoryActivity goods = waitShows(Screens.launch(intent(RecommendCategoryActivity.class)
                    .putExtra(BaseConstant.SQUARECATEGORY_ID, category)), "翻页好物19");
            XRecyclerView rv = goods.findViewById(R.id.recyclerview);
            // Each of the two list methods is made to fail and then be refused, one at a time.
            for (String m : new String[]{com.belranex.nydaily.network.GetData.ShopclassList, com.belranex.nydaily.network.GetData.GetGoodsList}) {
                for (java.util.Set<String> answer : Arrays.asList(BackendStub.failing, BackendStub.refusing)) {
                    answer.add(m);
                    try {
                        // Scrolling to the top first makes the refresh start from the list head.
                        rv.scrollBy(0, -100000);
                        rv.setRefreshing(true);
                        // Any loading text still shown contains "正在", so its absence means the
                        // refresh has ended; page index 1 means the failed refresh left paging at
                        // the start.
                        assertTrue(m, Screens.waitFor(() -> !Screens.shows(goods, "正在") && goods.pageIndex == 1, 10000));
                        rv.scrollBy(0, 100000);
                        // onScrolled is called directly so the list checks for load-more after the
                        // scroll; the page index moves to 2 as soon as the request goes out.
                        rv.onScrolled(0, 1);
                        assertEquals(m, 2, goods.pageIndex);
                        // After the failed or refused page two, the index falls back to 1, so the
                        // next load-more asks for page two again.
                        assertTrue(m, Screens.waitFor(() -> !Screens.shows(goods, "正在") && goods.pageIndex == 1, 10000));
                    } finally {
                        // Removing in finally keeps a failed assertion from leaving the method
                        // broken for later tests.
                        answer.remove(m);
                    }
                }
            }
        } finally {
            // The rows are taken out so later tests of goods lists see only their own data.
            for (Map<String, Object> r : added) BackendStub.remove("goods", r);
        }
    }

    @Test
    public void drawWithoutWinnersShowsTheEmptyNote() {
        WinnerActivity winners = Screens.launch(intent(WinnerActivity.class).putExtra("drawid", 987654));
        // An unknown draw has no winners, so the empty view shows and the content view stays
        // hidden.
        assertTrue(Screens.waitFor(() -> winners.findViewById(R.id.empty).isShown(), 10000));
        assertFalse(winners.findViewById(R.id.content_view).isShown());
    }

    @Test
    public void welfareRefusesABadAmountAndAMissingPhone() {
        WelfareActivity welfare = Screens.launch(intent(WelfareActivity.class).putExtra("title", "助学众筹").putExtra("crowdid", "1"));
        GridView amounts = welfare.findViewById(R.id.gridView);
        // Position 4 of the amount grid selects the free amount field, which is still empty.
        amounts.performItemClick(amounts.getChildAt(4), 4, 0);
        click(welfare, R.id.submit);
        assertEquals("输入金额有误！", ShadowToast.getTextOfLatestToast());
        ((EditText) welfare.findViewById(R.id.btn_MoneyOhters)).setText("0.5");
        click(welfare, R.id.submit);
        assertEquals("输入金额不能低于1元！", ShadowToast.getTextOfLatestToast());
        ((EditText) welfare.findViewById(R.id.btn_MoneyOhters)).setText("5");
        // A valid amount lets the next check run, which finds the phone empty.
        click(welfare, R.id.submit);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPageBridgeOpensLoginGoodsNewsAndReward() {
        // The user is signed out so the bridge calls that need a user are seen to redirect or
        // refuse first.
        App.getInstance().removeUser();
        ActiveWebActivity page = Screens.launch(intent(ActiveWebActivity.class).putExtra("url", "http://localhost/active/1.html"));
        // The bridge object is taken from the WebView shadow and called as page script would.
        Goanywhere js = (Goanywhere) Shadows.shadowOf((WebView) page.findViewById(R.id.web)).getJavascriptInterface("jsInterfaceGo");
        js.gotoanywhere("{\"type\":\"goodsdetail\",\"id\":\"1101\"}");
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        js.rewardpay(5f, "77", "http://localhost/back.html");
        // Rewarding is refused with a toast for a guest, without opening login.
        assertEquals("未登录！", ShadowToast.getTextOfLatestToast());
        login();
        // Signed in, the same goods call opens the goods detail.
        js.gotoanywhere("{\"type\":\"goodsdetail\",\"id\":\"1101\"}");
        waitShows(next(page, RecommendGoodsDetailsActivity.class), "南阳月季鲜切花");
        js.gotoanywhere("{\"type\":\"newsdetail\",\"id\":\"1001\"}");
        assertEquals(1001, Shadows.shadowOf(page).getNextStartedActivity().getIntExtra(BaseConstant.NEWS_ID, 0));
        js.rewardpay(5f, "77", "http://localhost/back.html");
        Intent pay = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("打赏", pay.getStringExtra("way"));
        // The reward order id starts with a fixed prefix and the id passed to rewardpay; the rest
        // of the id is not checked.
        assertTrue(((ActivityPayOrder.OrderMessage) pay.getSerializableExtra("OrderMessage")).orderid.startsWith("DSA_77_"));
        js.gotoorderpay("SO_9", 12f, "http://localhost/back.html");
        // An order payment keeps the order id the page passed.
        assertEquals("SO_9", ((ActivityPayOrder.OrderMessage) Shadows.shadowOf(page).getNextStartedActivity().getSerializableExtra("OrderMessage")).orderid);
        js.goredpacketlist();
        assertEquals(com.belranex.nydaily.mall.ActivityGrabRedPacket.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        js.gocouponlist();
        assertEquals(com.belranex.nydaily.mall.ActivityGetCoupon.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        js.ordergoods("{\"goodsid\":1101}");
        // ordergoods hands the page's JSON on unchanged as the intro extra.
        assertEquals("{\"goodsid\":1101}", Shadows.shadowOf(page).getNextStartedActivity().getStringExtra("intro"));
        js.uRequest("goodsdetail", "1101");
        assertEquals(1101, Shadows.shadowOf(page).getNextStartedActivity().getIntExtra(BaseConstant.SQUAREDETIAL_ID, 0));
        js.urlshare(null, "活动", "", "");
        // A share with no URL is refused by a toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        js.urlshare("http://localhost/active/1.html", "活动", "", "");
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("微信好友"), 5000));
        // The close call finishes the page, possibly after a posted step, hence the wait.
        js.gocolsed();
        assertTrue(Screens.waitFor(page::isFinishing, 5000));
    }

    @Test
    public void webPageLoginReturnsToTheAskedPage() {
        App.getInstance().removeUser();
        ActivityController<ReaderWebviewActivity> c = Robolectric.buildActivity(ReaderWebviewActivity.class,
                intent(ReaderWebviewActivity.class).putExtra("url", "http://localhost/service/bus.html")).setup();
        WebView web = c.get().findViewById(R.id.web);
        ((Goanywhere) Shadows.shadowOf(web).getJavascriptInterface("jsInterfaceGo")).gologin("http://localhost/service/mine.html");
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        login();
        // Pausing and resuming plays the return from login; the page then loads the asked page
        // with the new uid.
        c.pause().resume();
        assertTrue(loaded(c.get(), R.id.web).matches(".*/service/mine\\.html\\?uid=.+"));
    }

    @Test
    public void disclosePhotoIsUploadedAndPosted() throws Exception {
        login();
        // Camera permission is granted so the picture button offers the camera at once.
        Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        ActivityMoveDiscloseList list = discloseList();
        click(list, R.id.img_btn);
        MoveAddBaseActivity form = next(list, MoveAddBaseActivity.class);
        click(form, R.id.mPic);
        assertTrue(Screens.tap(form, "拍照"));
        Intent camera = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        // The picture dialog keeps its target file in a static field; bytes are written there
        // because the camera result carries no data.
        java.nio.file.Files.write(MoveChoicePictureDialog.mCurrentFile.toPath(), new byte[]{1, 2, 3});
        // RESULT_OK with null data is what a camera that wrote to the given file returns.
        Shadows.shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // The static path list holds one entry once the picture is taken in; it is shared by every
        // test that reads it.
        assertTrue(Screens.waitFor(() -> MoveAddBaseActivity.path.size() == 1, 10000));
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) form.findViewById(R.id.mContent)).setText("积水照片");
        click(form, R.id.other);
        assertTrue(Screens.waitFor(form::isFinishing, 10000));
        // The stored post's image value must contain the recorded path.
        assertTrue(BackendStub.rows("sources").stream().anyMatch(r -> "积水照片".equals(r.get("details"))
                && String.valueOf(r.get("image")).contains(MoveAddBaseActivity.path.get(0))));
    }

    @Test
    public void guestIsSentToLoginToPublishOrSpeak() {
        App.getInstance().removeUser();
        SquareShowActivity list = showList();
        // A guest pressing publish is sent to login.
        click(list, R.id.other);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        LiveDetailsActivity live = Screens.launch(intent(LiveDetailsActivity.class).putExtra("LiveID", 4001));
        // A guest pressing speak on a live is sent to login too.
        click(live, R.id.speak);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void othersShowIsReportedFromItsDetail() {
        // Owned by user 2, so the signed-in user's menu must not offer delete.
        BackendStub.insert("shows", row("sourceid", 6921, "userid", 2, "username", "阿阳", "details", "别人的雪景",
                "image", new ArrayList<>(), "addtime", "2025-12-16 22:00:00", "sourcetype", 1, "topics", new ArrayList<>(), "settop", 0));
        login();
        SquareShowActivity list = waitShows(showList(), "别人的雪景");
        Screens.click(list, "别人的雪景");
        ShowDetailActivity detail = waitShows(next(list, ShowDetailActivity.class), "阿阳");
        click(detail, R.id.xiala);
        assertFalse(Screens.dialogTexts().contains("删除"));
        // Report opens the discussion report screen.
        assertTrue(Screens.tap(detail, "举报"));
        assertEquals(com.belranex.nydaily.mine.DiscussReportActivity.class.getName(),
                Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void discloseHotlineIsDialled() {
        login();
        // The permission is granted for the first pass only.
        Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        ActivityMoveDiscloseList list = discloseList();
        click(list, R.id.img_btn);
        MoveAddBaseActivity form = next(list, MoveAddBaseActivity.class);
        assertTrue(Screens.shows(form, "拨打热线：0377-00000000"));
        // Each pass ends by denying the permission, so the first pass expects ACTION_CALL and the
        // second ACTION_DIAL.
        for (String action : new String[]{Intent.ACTION_CALL, Intent.ACTION_DIAL}) { // without the permission, the dialer
            click(form, R.id.tel);
            // The hotline button asks for confirmation before dialling.
            assertTrue(Screens.tap(form, "确定"));
            // peek waits for the start without taking it off the queue, so the next line can read
            // it.
            assertTrue(Screens.waitFor(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null, 2000));
            Intent call = Shadows.shadowOf(form).getNextStartedActivity();
            assertEquals(action, call.getAction());
            assertEquals("tel:0377-00000000", call.getDataString());
            Shadows.shadowOf(app()).denyPermissions(android.Manifest.permission.CALL_PHONE);
        }
    }

    @Test
    public void activityPageLinksDialTextAndABrokenPageCloses() {
        ActiveWebActivity page = Screens.launch(intent(ActiveWebActivity.class).putExtra("url", "http://localhost/active/2.html"));
        WebView web = page.findViewById(R.id.web);
        android.webkit.WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        // A tel link is taken over by the page and opened in the dialer.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:0377-22222222"));
        Intent dial = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0377-22222222", dial.getDataString());
        // An sms link becomes an smsto: intent with the body moved to the sms_body extra.
        assertTrue(client.shouldOverrideUrlLoading(web, "sms:10086?body=报名"));
        Intent sms = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("报名", sms.getStringExtra("sms_body"));
        // A mailto link gives the address as EXTRA_EMAIL and the subject as EXTRA_SUBJECT.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:news@example.com?subject=报名"));
        Intent mail = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("news@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("报名", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // An ordinary http link returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://localhost/active/3.html"));
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the page answers with a toast and closes.
        client.onReceivedError(web, -2, "host lookup", "http://localhost/active/2.html");
        assertEquals("链接失效", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void crowdAddressIsRequiredThenPicked() {
        // A user with no stored address, so the address screen shows its no-address layout.
        SetMemberLoginRsp u = new SetMemberLoginRsp();
        u.userid = 9641;
        u.userName = "13800009641";
        App.getInstance().updateUser(u);
        WelfAddressActivity a = Screens.launch(intent(WelfAddressActivity.class).putExtra("rewardmoney", "25")
                .putExtra("title", "助学众筹").putExtra("crowdid", "1").putExtra("typeid", "1"));
        assertTrue(Screens.waitFor(() -> a.findViewById(R.id.layout_address_no).isShown(), 10000));
        click(a, R.id.submit);
        assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());
        click(a, R.id.layout_address_no);
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        // The picker is opened with "-1" as its name extra.
        assertEquals("-1", pick.getStringExtra("name"));
        BackendStub.insert("addresses", row("addressid", 9641, "userid", 9641, "receivename", "众筹收货人", "mobilephone", "13800009641",
                "province", "河南省", "city", "南阳市", "county", "宛城区", "address", "工业路9号", "isdefault", 0));
        // The result code is 0, and the screen still loads the address named by the returned id.
        Shadows.shadowOf(a).receiveResult(pick, 0, new Intent().putExtra("addressid", 9641));
        waitShows(a, "众筹收货人");
    }

    @Test
    public void crowdScreensOpenWithoutAnAmountAndOpenOneResultPageAfterReturning() {
        login();
        // Opened with no amount extra, the screen counts with a unit amount of zero.
        ActivityController<WelfAddressActivity> none = Robolectric.buildActivity(WelfAddressActivity.class,
                intent(WelfAddressActivity.class).putExtra("title", "助学众筹")).setup();
        click(none.get(), R.id.add);
        assertEquals("¥0", ((TextView) none.get().findViewById(R.id.countMoney)).getText().toString());
        // Destroying the screen takes its receiver down, so it opens no result page below.
        none.pause().stop().destroy();
        Intent crowd = intent(WelfareActivity.class).putExtra("returnurl", "http://localhost/crowd/ok?id=1").putExtra("rewardmoney", "25");
        // Both crowdfunding screens are built with a return URL and kept as controllers for
        // lifecycle control.
        ActivityController<?>[] screens = {Robolectric.buildActivity(WelfareActivity.class, crowd).setup(),
                Robolectric.buildActivity(WelfAddressActivity.class, new Intent(crowd).setClass(app(), WelfAddressActivity.class)).setup()};
        for (ActivityController<?> c : screens) c.pause().stop().restart().start().resume(); // back from the payment app
        assertEquals(2, paidPagesOpened()); // one result page for each screen
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        // After both screens are destroyed, the broadcast opens nothing.
        assertEquals(0, paidPagesOpened());
    }

    /** Sends the WeChat paid broadcast and counts the result pages it opens. */
    private static int paidPagesOpened() {
        while (Shadows.shadowOf(app()).getNextStartedActivity() != null) ;
        app().sendBroadcast(new Intent("WXPaySuccess"));
        // Broadcasts are delivered on the main looper, so it is run before counting.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int n = 0;
        // Each started intent is counted and must be the web result page.
        for (Intent i; (i = Shadows.shadowOf(app()).getNextStartedActivity()) != null; n++) {
            assertEquals(ReaderWebviewActivity.class.getName(), i.getComponent().getClassName());
        }
        return n;
    }

    @Test
    public void showCommentsLoadTheNextPageAndAPraiseShowsItsAvatar() {
        login();
        BackendStub.insert("shows", row("sourceid", 6931, "userid", 2, "username", "阿阳", "details", "评论很多的我秀",
                "image", new ArrayList<>(), "addtime", "2025-12-16 23:00:00", "sourcetype", 1, "topics", new ArrayList<>(), "settop", 0));
        // Twenty-one comments: twenty fill page one, from the newest down, and the oldest, number
        // 0, is alone on page two.
        for (int i = 0; i <= 20; i++) {
            BackendStub.insert("showcomments", row("commentid", 69310 + i, "sourceid", 6931, "userid", 2, "username", "阿阳",
                    "comment", "第" + i + "条评论", "content", "第" + i + "条评论", "discusstime", "2025-12-16 23:10:00", "addtime", "2025-12-16 23:10:00", "headid", 0));
        }
        SquareShowActivity list = waitShows(showList(), "评论很多的我秀");
        Screens.click(list, "评论很多的我秀");
        ShowDetailActivity detail = waitShows(next(list, ShowDetailActivity.class), "第20条评论");
        // The comment counter shows the full 21, not the size of the first page.
        assertEquals("21", ((TextView) detail.findViewById(R.id.pinglun)).getText().toString());
        android.support.v7.widget.RecyclerView comments = detail.findViewById(R.id.recyclerview);
        View zan = detail.findViewById(R.id.zan);
        GridView praisers = detail.findViewById(R.id.headGridView);
        // Each pass scrolls to the end to ask for the next page, then back to the top so the next
        // pass's scroll is a new move to the end.
        assertTrue(Screens.waitFor(() -> {
            comments.scrollBy(0, 100000);
            if (Screens.shows(detail, "第0条评论")) return true;
            comments.scrollBy(0, -100000);
            return Screens.shows(detail, "第0条评论");
        }, 10000));
        zan.performClick();
        // Praising adds the signed-in user's avatar, so the praisers adapter holds one item.
        assertTrue(Screens.waitFor(() -> praisers.getAdapter().getCount() == 1, 10000));
    }

    @Test
    public void adPageOpensWithOrWithoutItsTopBar() {
        // A bare activity serves as the screen an ad is clicked from.
        Activity news = Robolectric.buildActivity(Activity.class).setup().get();
        // With flag 0 the ad page opens without its top bar.
        com.belranex.nydaily.tools.AdListener.clickAd("http://localhost/ad/2.html", news, 0, false);
        Activity bare = Screens.next(news);
        assertEquals(View.GONE, bare.findViewById(R.id.top_white).getVisibility());
        // With flag 1 the same page opens with its top bar.
        com.belranex.nydaily.tools.AdListener.clickAd("http://localhost/ad/2.html", news, 1, false);
        Activity headed = Screens.next(news);
        assertEquals(View.VISIBLE, headed.findViewById(R.id.top_white).getVisibility());
    }

    @Test
    public void liveListRefreshShowsANewLive() {
        SquareLivelistActivity lives = waitShows(Screens.launch(intent(SquareLivelistActivity.class)), "直播：市民运动会开幕式");
        // The live row carries each field under both key spellings.
        Map<String, Object> live = row("liveid", 4901, "LiveID", 4901, "LiveName", "直播：刷新后的新直播", "livename", "直播：刷新后的新直播",
                "title", "直播：刷新后的新直播", "livestate", 0, "LiveState", 0, "onlinepeople", 0, "LiveOnlinePeople", 0);
        BackendStub.insert("lives", live);
        try {
            ((com.jcodecraeer.xrecyclerview.XRecyclerView) lives.findViewById(R.id.recyclerview)).setRefreshing(true);
            waitShows(lives, "直播：刷新后的新直播");
        } finally {
            BackendStub.remove("lives", live);
        }
    }

    @Test
    public void ownShowIsPinnedItsCommentsDeletedOrAnsweredAndGuestsAreSentToLogin() {
        // An own show with one praise from another user and two comments, one by the owner and one
        // by someone else.
        BackendStub.insert("shows", row("sourceid", 6941, "userid", 1, "username", "小南", "details", "置顶的雪景",
                "image", new ArrayList<>(), "addtime", "2025-12-16 21:30:00", "sourcetype", 1, "topics", new ArrayList<>(), "settop", 0));
        BackendStub.insert("praises", row("kind", "show", "target", "6941", "userid", 2, "addtime", "2025-12-16 21:40:00"));
        for (Object[] c : new Object[][]{{69411, 1, "我自己的留言"}, {69412, 2, "阿阳的留言"}}) {
            BackendStub.insert("showcomments", row("commentid", c[0], "sourceid", 6941, "newsid", "6941", "userid", c[1], "username", "用户" + c[1],
                    "comment", c[2], "content", c[2], "discusstime", "2025-12-16 21:50:00", "addtime", "2025-12-16 21:50:00", "headid", 0));
        }
        login();
        SquareShowActivity list = waitShows(showList(), "置顶的雪景");
        Screens.click(list, "置顶的雪景");
        ShowDetailActivity detail = waitShows(next(list, ShowDetailActivity.class), "阿阳的留言");
        click(detail, R.id.xiala);
        assertTrue(Screens.tap(detail, "置顶"));
        // Pinning shows the pin mark on the detail once the request is answered.
        assertTrue(Screens.waitFor(() -> detail.findViewById(R.id.setTop).isShown(), 10000));
        // Clicking the user's own comment offers delete.
        Screens.click(detail, "我自己的留言");
        assertTrue(Screens.tap(detail, "删除"));
        assertTrue(Screens.waitFor(() -> !Screens.shows(detail, "我自己的留言"), 10000));
        // Clicking someone else's comment offers reply.
        Screens.click(detail, "阿阳的留言");
        assertTrue(Screens.tap(detail, "回复"));
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty reply is refused by a toast, with the dialog kept.
        d.findViewById(R.id.submit).performClick();
        assertEquals("请认真输入！", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.comment)).setText("谢谢阿阳");
        d.findViewById(R.id.submit).performClick();
        // The stored reply links to the answered comment through headid 69412.
        assertTrue(Screens.waitFor(() -> BackendStub.rows("showcomments").stream().anyMatch(r ->
                "谢谢阿阳".equals(r.get("comment")) && "69412".equals(String.valueOf(r.get("headid")))), 10000));

        // Signing out on the open detail: praise is refused with a toast, and a praiser avatar
        // leads to login.
        App.getInstance().removeUser();
        click(detail, R.id.zan);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        GridView heads = detail.findViewById(R.id.headGridView);
        assertTrue(Screens.waitFor(() -> heads.getChildCount() == 1, 10000));
        heads.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adsOpenTheirScreensWithTheId() {
        Activity news = Robolectric.buildActivity(Activity.class).setup().get();
        // Each entry is the ad type, the screen it opens and the extra that must carry the id, or
        // null where only the screen is checked.
        Object[][] ads = {{"livelist", SquareLivelistActivity.class, null},
                {"votelist", SquareActiveListActivity.class, null}, {"drawlist", ShakeListActivity.class, null},
                {"drawdetail", DrawDetailActivity.class, "drawid"},
                {"votedetail", VoteContentActivity.class, "voteid"}, {"surveydetail", SurveyContentActivity.class, "voteid"},
                {"livedetail", LiveDetailsActivity.class, "LiveID"}, {"goodsdetail", RecommendGoodsDetailsActivity.class, BaseConstant.SQUAREDETIAL_ID},
                {"enrolldetail", com.belranex.nydaily.news.NewsDetailsActivity.class, BaseConstant.NEWS_ID}};
        for (Object[] ad : ads) {
            // The ad is given as JSON with type and id 801.
            com.belranex.nydaily.tools.AdListener.clickAd("{\"type\":\"" + ad[0] + "\",\"id\":801}", news, 1, false);
            Intent i = Shadows.shadowOf(news).getNextStartedActivity();
            assertEquals(ad[0].toString(), ((Class<?>) ad[1]).getName(), i.getComponent().getClassName());
            if (ad[2] != null) assertEquals(ad[0].toString(), 801, i.getIntExtra((String) ad[2], 0));
        }
        // A goods-list ad opens the category page itself; id 2 lists the known product.
        com.belranex.nydaily.tools.AdListener.clickAd("{\"type\":\"goodslist\",\"id\":2}", news, 1, false);
        waitShows(Screens.next(news), "镇平玉雕挂件");
    }

    @Test
    public void showListLoadsTheNextPageAndRefreshes() {
        List<Map<String, Object>> added = new ArrayList<>();
        // Twenty rows are stored and the twenty-first is kept back until the refresh.
        for (int i = 0; i <= 20; i++) {
            added.add(row("sourceid", 6960 + i, "userid", 2, "username", "阿阳", "details", i == 20 ? "刷新出的我秀" : "翻页我秀" + i,
                    "image", new ArrayList<>(), "addtime", "2025-12-16 08:00:00", "sourcetype", 1, "topics", new ArrayList<>(), "settop", 0));
            if (i < 20) BackendStub.insert("shows", added.get(i));
        }
        try {
            SquareShowActivity list = waitShows(showList(), "翻页我秀19");
            XRecyclerView rv = list.findViewById(R.id.recyclerview);
            // Scrolling to the end loads later pages until an older post from the store shows.
            assertTrue(Screens.waitFor(() -> {
                rv.scrollBy(0, 100000);
                return Screens.shows(list, "傍晚的白河太美了");
            }, 10000));
            BackendStub.insert("shows", added.get(20));
            // Refreshing reloads page one, which now starts with the row held back.
            rv.setRefreshing(true);
            waitShows(list, "刷新出的我秀");
        } finally {
            // All twenty-one rows are taken out, including the one inserted late.
            for (Map<String, Object> r : added) BackendStub.remove("shows", r);
        }
    }

    @Test
    public void discloseAsksForTheCameraThenTakesAnAlbumPhotoThatIsRemoved() throws Exception {
        login();
        ActivityMoveDiscloseList list = discloseList();
        click(list, R.id.img_btn);
        MoveAddBaseActivity form = next(list, MoveAddBaseActivity.class);
        click(form, R.id.mPic);
        // The first result the picture button waits for answers with code 1, which gives the
        // camera-permission toast.
        Shadows.shadowOf(form).receiveResult(Shadows.shadowOf(form).getNextStartedActivityForResult().intent, 1, null);
        assertEquals("请开启相机权限", ShadowToast.getTextOfLatestToast());
        click(form, R.id.mPic);
        // Code 0 lets the picture choice dialog open.
        Shadows.shadowOf(form).receiveResult(Shadows.shadowOf(form).getNextStartedActivityForResult().intent, 0, null);
        assertTrue(Screens.tap(form, "从相册选择"));
        Intent album = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        java.io.File photo = java.io.File.createTempFile("album", ".png");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The album answers with the temp file as a file URI.
        Shadows.shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        assertTrue(Screens.waitFor(() -> MoveAddBaseActivity.path.size() == 1, 10000));
        GridView grid = form.findViewById(R.id.mylistView);
        // The grid shows the picture plus one more cell.
        assertTrue(Screens.waitFor(() -> grid.getChildCount() == 2, 5000));
        grid.getChildAt(0).findViewById(R.id.delete).performClick();
        // Deleting the picture also empties the static path list.
        assertTrue(MoveAddBaseActivity.path.isEmpty());
    }

    @Test
    public void webPageIsSharedOnceLoadedAndClosedByBack() {
        ReaderWebviewActivity page = Screens.launch(intent(ReaderWebviewActivity.class).putExtra("url", "http://localhost/service/bus.html"));
        WebView web = page.findViewById(R.id.web);
        ReaderWebviewActivity js = (ReaderWebviewActivity) Shadows.shadowOf(web).getJavascriptInterface("jsInterfaceName");
        // Sharing before the page has loaded is refused by a toast.
        js.share(null);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // The client's load-finished callback is called by hand with the loaded URL, after which
        // sharing opens its dialog.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, loaded(page, R.id.web));
        js.share(null);
        assertTrue(Screens.dialogTexts().contains("微信好友"));
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0377-33333333"));
        assertEquals("tel:0377-33333333", Shadows.shadowOf(page).getNextStartedActivity().getDataString());
        android.webkit.WebChromeClient chrome = Shadows.shadowOf(web).getWebChromeClient();
        // The JsResult's receiver ignores the answer; the alert is checked only by its dialog
        // text.
        chrome.onJsAlert(web, "", "报名成功", new android.webkit.JsResult(r -> { }));
        assertTrue(Screens.dialogTexts().contains("报名成功"));
        android.webkit.JsResult asked = new android.webkit.JsResult(r -> { });
        chrome.onJsConfirm(web, "", "确认报名？", asked);
        assertTrue(Screens.tap(page, "确定"));
        // Tapping OK confirms the JsResult, and getResult then turns true.
        assertTrue(Screens.waitFor(asked::getResult, 1000));
        // The back button closes the page.
        click(page, R.id.back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPagesDenyLocationAndLinksWithoutAnAppLeaveThePageOpen() {
        Activity[] pages = {Screens.launch(intent(ActiveWebActivity.class).putExtra("url", "http://localhost/active/2.html")),
                Screens.launch(intent(ReaderWebviewActivity.class).putExtra("url", "http://localhost/service/bus.html"))};
        for (Activity page : pages) {
            WebView web = page.findViewById(R.id.web);
            // granted starts true so the check fails when the prompt callback is never called, not
            // only when it allows.
            boolean[] granted = {true};
            Shadows.shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://example.com", (o, allow, retain) -> granted[0] = allow);
            assertFalse(page.getClass().getSimpleName(), granted[0]);
            // With activity checking on, starting an intent that no app handles throws
            // ActivityNotFoundException.
            Shadows.shadowOf(app()).checkActivities(true);
            try {
                android.webkit.WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
                // Links with no app to handle them are still taken over and the page stays open.
                assertTrue(client.shouldOverrideUrlLoading(web, "mailto:news@example.com?subject=报名"));
                assertTrue(client.shouldOverrideUrlLoading(web, "intent://scan/#Intent;scheme=zxing;package=com.example.none;end"));
            } finally {
                // Checking is turned off in finally so later starts in other tests are not made to
                // throw.
                Shadows.shadowOf(app()).checkActivities(false);
            }
            assertFalse(page.isFinishing());
        }
    }

    @Test
    public void webPageSharesFromTheBridgeThreadAndADismissedConfirmAnswersThePage() throws Exception {
        ReaderWebviewActivity page = Screens.launch(intent(ReaderWebviewActivity.class).putExtra("url", "http://localhost/service/bus.html"));
        WebView web = page.findViewById(R.id.web);
        for (String shown : new String[]{"分享失败", "微信好友"}) {
            Throwable[] thrown = {null};
            // share is called off the main thread, as a page bridge call would be, and any
            // throwable is kept for the main thread.
            Thread bridge = new Thread(() -> {
                try {
                    page.share(null);
                } catch (Throwable t) {
                    thrown[0] = t;
                }
            });
            bridge.start();
            bridge.join();
            // The call must not throw on the bridge thread.
            assertEquals(null, thrown[0]);
            // The toast or dialog is posted to the main looper, so it is run before the check.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertTrue(shown, shown.equals(ShadowToast.getTextOfLatestToast()) || Screens.dialogTexts().contains(shown));
            // Loading finishes after the first pass, so the second share opens the dialog.
            Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, loaded(page, R.id.web));
        }
        android.webkit.JsResult asked = new android.webkit.JsResult(r -> { });
        Shadows.shadowOf(web).getWebChromeClient().onJsConfirm(web, "", "确认报名？", asked);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Cancelling the dialog plays a back press or an outside tap on the confirm.
            if (d.isShowing() && Screens.texts(d.getWindow().getDecorView()).contains("确认报名？")) d.cancel(); // back or a tap outside
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The page must learn the confirm was cancelled.
        assertTrue(((org.robolectric.shadows.ShadowJsResult) org.robolectric.shadow.api.Shadow.extract(asked)).wasCancelled());
    }

    /** Opens a screen while its requests fail, waits for the error view, then retries with the backend back and waits for the text. */
    private static <T extends Activity> T failsThenRetries(java.util.function.Supplier<T> open, String shown, String... methods) {
        List<String> m = Arrays.asList(methods);
        // The methods fail before the screen opens, so its first requests fail.
        BackendStub.failing.addAll(m);
        try {
            T a = open.get();
            // Index 1 of the multi-state view is the error view these screens show.
            View error = ((com.belranex.nydaily.multiStateLayout.MultiStateView) a.findViewById(R.id.mMultiStateView)).getView(1);
            assertTrue(a.getClass().getSimpleName() + " shows its error view", Screens.waitFor(error::isShown, 10000));
            // The methods are made to work before retry; finally removes them again in case an
            // assertion threw first.
            BackendStub.failing.removeAll(m);
            assertTrue(error.findViewById(R.id.retry).performClick());
            return waitShows(a, shown);
        } finally {
            BackendStub.failing.removeAll(m);
        }
    }

    @Test
    public void failedListsAndDrawsAreRetried() {
        Map<String, Object> show = row("sourceid", 6961, "userid", 2, "username", "阿阳", "details", "重试后的我秀",
                "image", new ArrayList<>(), "addtime", "2025-12-16 19:00:00", "sourcetype", 1, "topics", new ArrayList<>(), "settop", 0);
        BackendStub.insert("shows", show); // the newest, so on page 1 whatever other tests added
        try {
            // The show list's one request fails, then retries into a page holding the new row.
            failsThenRetries(SquareScreensTest::showList, "重试后的我秀", com.belranex.nydaily.network.GetData.GetInteractList);
        } finally {
            BackendStub.remove("shows", show);
        }
        failsThenRetries(() -> Screens.launch(intent(SquareLivelistActivity.class)), "直播：市民运动会开幕式",
                com.belranex.nydaily.network.GetData.GetLiveOnline);
        // The draw detail is opened through its route and kept, since the winners and shop screens
        // are opened from it.
        DrawDetailActivity detail = failsThenRetries(() -> {
            assertTrue(UIRouter.getInstance().openUri(app(), "nyrb://square/shakedetail?drawId=901", null));
            return Screens.launch(Shadows.shadowOf(app()).getNextStartedActivity());
        }, "进行中!", com.belranex.nydaily.network.GetData.GetDrawDetail);
        failsThenRetries(() -> {
            Screens.click(detail, "中奖名单");
            return next(detail, WinnerActivity.class);
        }, "阿阳", com.belranex.nydaily.network.GetData.GetDrawWinner);
        failsThenRetries(() -> {
            click(detail, R.id.merchantdetails);
            return next(detail, DrawShopDetailActivity.class);
        }, "09:00-21:00", com.belranex.nydaily.network.GetData.GetDrawShopdetail);

        ActivityMoveDiscloseList list = discloseList();
        click(list, R.id.topiclistKey);
        MoveSearchActivity search = waitShows(next(list, MoveSearchActivity.class), "停车");
        // Here the screen is already open and the failing request is the search that the click
        // starts.
        failsThenRetries(() -> {
            Screens.click(search, "路灯");
            return search;
        }, "建设路路灯不亮", com.belranex.nydaily.network.GetData.GetSourceList);
    }

    @Test
    public void ownShowKeepsItsScreenWhenPinOrDeleteIsRefused() {
        BackendStub.insert("shows", row("sourceid", 6951, "userid", 1, "username", "小南", "details", "不让置顶的雪景",
                "image", new ArrayList<>(), "addtime", "2025-12-16 22:00:00", "sourcetype", 1, "topics", new ArrayList<>(), "settop", 0));
        login();
        SquareShowActivity list = waitShows(showList(), "不让置顶的雪景");
        Screens.click(list, "不让置顶的雪景");
        ShowDetailActivity detail = waitShows(next(list, ShowDetailActivity.class), "详情");
        // Both interact write methods are refused while the menu actions run.
        BackendStub.refusing.addAll(Arrays.asList("set.interact.detial", "set.interact.list"));
        try {
            click(detail, R.id.xiala);
            assertTrue(Screens.tap(detail, "置顶"));
            // The pin dialog closes even though pinning is refused.
            assertTrue(Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
            click(detail, R.id.xiala);
            assertTrue(Screens.tap(detail, "删除"));
            // The second tap confirms delete in the confirm dialog.
            assertTrue(Screens.tap(detail, "删除"));
            // The test lets the refused delete play out before checking.
            Screens.settle(() -> false, 1500);
            // A refused delete leaves the detail open.
            assertFalse(detail.isFinishing());
        } finally {
            BackendStub.refusing.removeAll(Arrays.asList("set.interact.detial", "set.interact.list"));
        }
    }

    @Test
    public void squareAdaptersTakeShortGroupsAnEmptyLaterPageAndAMissingState() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GridView grid = new GridView(host);
        SquareColumnAdapter columns = new SquareColumnAdapter(); // a group of two: the third slot does nothing
        // A group of two columns is bound in one row.
        columns.notifyData(Collections.singletonList(new ArrayList<>(Arrays.asList(new GetNextcolumnListRsp(), new GetNextcolumnListRsp()))));
        // The row's third image has no column behind it.
        columns.getView(grid, 0).findViewById(R.id.imgthree).performClick();
        SquareServiceAdapter services = new SquareServiceAdapter(true); // three services and the more cell
        ArrayList<GetPlugListRsp> three = new ArrayList<>(Arrays.asList(new GetPlugListRsp(), new GetPlugListRsp(), new GetPlugListRsp()));
        services.notifyData(three);
        // Every cell is clicked in order, the more cell last.
        for (int i = 0; i < services.getCount(); i++) services.getView(i, null, grid).performClick();
        // Each of the three service cells opens the web reader, and the more cell opens the
        // service list.
        for (Class<?> opened : new Class<?>[]{SquareServiceActivity.class, ReaderWebviewActivity.class, ReaderWebviewActivity.class, ReaderWebviewActivity.class}) { // latest first
            assertEquals(opened.getName(), Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        // No other start is queued once the four have been taken.
        assertEquals(null, Shadows.shadowOf(host).getNextStartedActivity());
        ShowDiscussAdapter comments = new ShowDiscussAdapter(); // an empty later page keeps what is shown
        GetInteractCommentlistv1Rsp comment = new GetInteractCommentlistv1Rsp();
        comment.parentcomment = new ArrayList<>();
        // Page 1 of the comment adapter holds one comment.
        comments.notifyData(new ArrayList<>(Collections.singletonList(comment)), 1);
        // An empty page 2 adds nothing and does not clear page 1.
        comments.notifyData(new ArrayList<>(), 2);
        assertEquals(1, comments.getItemCount());
        SquareActiveListAdapter actives = new SquareActiveListAdapter(); // no state: shown as ended
        GetActivityListRsp active = new GetActivityListRsp();
        active.stateinfo = null;
        actives.notifyData(new ArrayList<>(Collections.singletonList(active)), 1);
        android.support.v7.widget.RecyclerView.ViewHolder row = actives.onCreateViewHolder(grid, 0);
        actives.onBindViewHolder(row, 0);
        // The text is trimmed before comparing, so padding around the label does not matter.
        assertEquals("已结束", ((TextView) row.itemView.findViewById(R.id.state)).getText().toString().trim());
    }

    /** The list's pull-to-refresh header is at rest again (also under an error view). */
    private static boolean refreshDone(XRecyclerView rv) {
        ArrayList<View> found = new ArrayList<>();
        // Any view still showing the refreshing label means the refresh header has not come to
        // rest.
        rv.findViewsWithText(found, "正在刷新...", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty();
    }

    /** Scrolls the list up and down to its end (each a new load-more) until the condition holds. */
    private static boolean scrollUntil(XRecyclerView rv, java.util.function.BooleanSupplier done) {
        return Screens.waitFor(() -> {
            // Scrolling to the top first makes the scroll to the end a new move that asks for
            // load-more.
            rv.scrollBy(0, -100000);
            rv.scrollBy(0, 100000);
            return done.getAsBoolean();
        }, 10000);
    }

    @Test
    public void discloseCommentsEndARefusedRefreshAndAskAFailedPageAgain() {
        List<Map<String, Object>> replies = new ArrayList<>();
        // Twenty-five replies: twenty on page one, from 24 down, and 4 to 0 on page two.
        for (int i = 0; i < 25; i++) {
            replies.add(row("replyid", 7970 + i, "sourceid", 797, "userid", 2, "replyusername", "阿阳", "username", "阿阳",
                    "replycontent", "跟帖" + i, "replytime", "2025-12-15 09:00:00"));
            BackendStub.insert("sourcereplies", replies.get(i));
        }
        String method = com.belranex.nydaily.network.GetData.GetSourceReply;
        try {
            DiscloseCommentsActivity comments = waitShows(Screens.launch(intent(DiscloseCommentsActivity.class).putExtra("sourceid", 797)), "跟帖24");
            XRecyclerView rv = comments.findViewById(R.id.recyclerview);
            // A refused refresh must still bring the header to rest.
            BackendStub.refusing.add(method);
            rv.setRefreshing(true);
            assertTrue(Screens.waitFor(() -> refreshDone(rv), 5000));
            BackendStub.refusing.remove(method);
            BackendStub.failing.add(method);
            // Page two fails for the whole wait; the result is ignored since the condition is
            // never met.
            scrollUntil(rv, () -> false); // page 2 fails
            BackendStub.failing.remove(method);
            // With the method working again, page two loads and its last reply shows.
            assertTrue(scrollUntil(rv, () -> Screens.shows(comments, "跟帖0")));
        } finally {
            BackendStub.refusing.remove(method);
            BackendStub.failing.remove(method);
            for (Map<String, Object> r : replies) BackendStub.remove("sourcereplies", r);
        }
    }

    @Test
    public void showAndLiveListsKeepTheirItemsWhenAPageFailsAndAskItAgain() {
        List<Map<String, Object>> shows = new ArrayList<>();
        List<Map<String, Object>> lives = new ArrayList<>();
        // Twenty-one rows in each table: page one holds 20 down to 1 and page two holds 0.
        for (int i = 0; i <= 20; i++) {
            shows.add(row("sourceid", 6980 + i, "userid", 2, "username", "阿阳", "details", "续页我秀" + i,
                    "image", new ArrayList<>(), "addtime", "2025-12-16 07:00:00", "sourcetype", 1, "topics", new ArrayList<>(), "settop", 0));
            BackendStub.insert("shows", shows.get(i));
            lives.add(row("liveid", 4910 + i, "LiveID", 4910 + i, "LiveName", "直播：续页" + i, "livename", "直播：续页" + i, "title", "直播：续页" + i,
                    "livestate", 0, "LiveState", 0, "onlinepeople", 0, "LiveOnlinePeople", 0));
            BackendStub.insert("lives", lives.get(i));
        }
        String showMethod = com.belranex.nydaily.network.GetData.GetInteractList, liveMethod = com.belranex.nydaily.network.GetData.GetLiveOnline;
        // Other rows are set aside so both lists page only over these rows.
        List<Map<String, Object>> otherShows = aside("shows", shows), otherLives = aside("lives", lives);
        try {
            SquareShowActivity list = waitShows(showList(), "续页我秀20");
            // The show list's page two is refused, then fails, before being asked again.
            pageFailsThenComes(list, showMethod, "续页我秀0", BackendStub.refusing, BackendStub.failing);
            SquareLivelistActivity live = waitShows(Screens.launch(intent(SquareLivelistActivity.class)), "直播：续页20");
            pageFailsThenComes(live, liveMethod, "直播：续页0", BackendStub.failing);
            XRecyclerView rv = live.findViewById(R.id.recyclerview);
            rv.scrollBy(0, -100000);
            BackendStub.failing.add(liveMethod);
            rv.setRefreshing(true);
            // A failing refresh of the live list must still bring the header to rest.
            assertTrue(Screens.waitFor(() -> refreshDone(rv), 5000));
        } finally {
            BackendStub.refusing.remove(showMethod);
            BackendStub.failing.remove(showMethod);
            BackendStub.failing.remove(liveMethod);
            for (Map<String, Object> r : shows) BackendStub.remove("shows", r);
            for (Map<String, Object> r : lives) BackendStub.remove("lives", r);
            // Set-aside rows go back in reverse of the order rows() gave them.
            for (int i = otherShows.size() - 1; i >= 0; i--) BackendStub.insert("shows", otherShows.get(i));
            for (int i = otherLives.size() - 1; i >= 0; i--) BackendStub.insert("lives", otherLives.get(i));
        }
    }

    /** Takes a table's rows other than the test's out of the store (put back in order by the caller), so its pages hold the test's rows alone. */
    private static List<Map<String, Object>> aside(String table, List<Map<String, Object>> own) {
        List<Map<String, Object>> others = BackendStub.rows(table);
        // Rows are matched by map equality, so the test's own rows stay out of the list.
        others.removeAll(own);
        for (Map<String, Object> r : others) BackendStub.remove(table, r);
        return others;
    }

    /** Page 2 is refused or fails for each set in turn: the list stays shown; then it is asked again and its first row shows. */
    @SafeVarargs
    private static void pageFailsThenComes(Activity a, String method, String pageTwo, java.util.Set<String>... sets) {
        XRecyclerView rv = a.findViewById(R.id.recyclerview);
        for (java.util.Set<String> set : sets) {
            set.add(method);
            // Load-more is tried again and again for two seconds while the method is broken; the
            // condition is always false.
            Screens.waitFor(() -> {
                rv.scrollBy(0, -100000);
                rv.scrollBy(0, 100000);
                return false;
            }, 2000);
            set.remove(method);
            // The list view must still be shown after the broken pages.
            assertTrue(a.getClass().getSimpleName() + " keeps its list", rv.isShown());
        }
        // With the method restored, page two must load and show its first row.
        assertTrue(scrollUntil(rv, () -> Screens.shows(a, pageTwo)));
    }

    @Test
    public void showDetailEndsARefreshWithoutCommentsAndKeepsThemOnAnEmptyNextPage() {
        login();
        Map<String, Object> bare = row("sourceid", 6971, "userid", 2, "username", "阿阳", "details", "还没有评论的我秀",
                "image", new ArrayList<>(), "addtime", "2025-12-16 07:00:00", "sourcetype", 1, "topics", new ArrayList<>(), "settop", 0);
        // A copy, so changing its id and text leaves the bare row as it was.
        Map<String, Object> full = new LinkedHashMap<>(bare);
        full.putAll(row("sourceid", 6972, "details", "正好二十条评论的我秀"));
        List<Map<String, Object>> comments = new ArrayList<>();
        // Exactly twenty comments fill page one, so page two is empty.
        for (int i = 0; i < 20; i++) {
            comments.add(row("commentid", 69720 + i, "sourceid", 6972, "userid", 2, "username", "阿阳", "comment", "整页评论" + i,
                    "content", "整页评论" + i, "discusstime", "2025-12-16 23:10:00", "addtime", "2025-12-16 23:10:00", "headid", 0));
            BackendStub.insert("showcomments", comments.get(i));
        }
        BackendStub.insert("shows", bare);
        BackendStub.insert("shows", full);
        try {
            SquareShowActivity list = waitShows(showList(), "还没有评论的我秀");
            Screens.click(list, "还没有评论的我秀");
            ShowDetailActivity detail = waitShows(next(list, ShowDetailActivity.class), "还没有评论的我秀");
            XRecyclerView rv = detail.findViewById(R.id.recyclerview);
            rv.setRefreshing(true);
            // A refresh of a post with no comments must still bring the header to rest.
            assertTrue(Screens.waitFor(() -> refreshDone(rv), 5000));

            // The list stays open behind the detail, so a second post is opened from it.
            Screens.click(list, "正好二十条评论的我秀");
            ShowDetailActivity twenty = waitShows(next(list, ShowDetailActivity.class), "整页评论19");
            XRecyclerView comm = twenty.findViewById(R.id.recyclerview);
            Screens.waitFor(() -> {
                comm.scrollBy(0, 100000);
                return false;
            }, 2000); // page 2 is empty
            // The empty page two sets the page index back to 1.
            assertEquals(1, twenty.pageIndex);
            // The comments of page one are still there after the empty page.
            assertTrue(scrollUntil(comm, () -> Screens.shows(twenty, "整页评论0")));
        } finally {
            BackendStub.remove("shows", bare);
            BackendStub.remove("shows", full);
            for (Map<String, Object> r : comments) BackendStub.remove("showcomments", r);
        }
    }

    @Test
    public void refusedDiscloseSearchShowsItsRetry() {
        ActivityMoveDiscloseList list = discloseList();
        click(list, R.id.topiclistKey);
        MoveSearchActivity search = waitShows(next(list, MoveSearchActivity.class), "停车");
        // The error view is held before the search so its showing can be waited on.
        View error = ((com.belranex.nydaily.multiStateLayout.MultiStateView) search.findViewById(R.id.mMultiStateView)).getView(1);
        BackendStub.refusing.add(com.belranex.nydaily.network.GetData.GetSourceList);
        try {
            Screens.click(search, "路灯");
            // A refused search shows the error view.
            assertTrue(Screens.waitFor(error::isShown, 10000));
        } finally {
            BackendStub.refusing.remove(com.belranex.nydaily.network.GetData.GetSourceList);
        }
        // Retrying after the method works again brings the results.
        assertTrue(error.findViewById(R.id.retry).performClick());
        waitShows(search, "建设路路灯不亮");
    }

    @Test
    public void voteAndSurveyShowTheirSavedCopyWhenOffline() {
        Object[][] screens = {{VoteContentActivity.class, 801, "最美家乡投票", com.belranex.nydaily.network.GetData.GetVoteDetial},
                {SurveyContentActivity.class, 802, "读者满意度调查", com.belranex.nydaily.network.GetData.GetSurveydetial}};
        for (Object[] s : screens) {
            // The first launch loads the vote or survey while its method works.
            waitShows(Screens.launch(intent((Class<?>) s[0]).putExtra("voteid", (Integer) s[1])), (String) s[2]);
            BackendStub.failing.add((String) s[3]);
            try {
                // With the method failing, a second launch must still show the title.
                waitShows(Screens.launch(intent((Class<?>) s[0]).putExtra("voteid", (Integer) s[1])), (String) s[2]);
            } finally {
                BackendStub.failing.remove((String) s[3]);
            }
        }
    }

    @Test
    public void unknownVoteSurveyAndDiscloseOpenEmpty() {
        Activity vote = Screens.launch(intent(VoteContentActivity.class).putExtra("voteid", 987654));
        Activity survey = Screens.launch(intent(SurveyContentActivity.class).putExtra("voteid", 987654));
        Activity content = Screens.launch(intent(MoveDiscloseContentActivity.class).putExtra("sourid", 987654));
        // The wait lets all three unknown ids be answered before the check.
        Screens.waitFor(() -> false, 1500);
        // None of the three screens closes on an unknown id.
        assertFalse(vote.isFinishing() || survey.isFinishing() || content.isFinishing());
    }

    @Test
    public void liveVoiceIsUploadedAsAudio() throws Exception {
        login();
        MoveAddBaseActivity speak = Screens.launch(intent(MoveAddBaseActivity.class).putExtra("title", "实况直播")
                .putExtra("islive", 1).putExtra("LiveID", 4001));
        // The static audio URL is cleared so the wait cannot be met by a value left from another
        // test.
        MoveAddBaseActivity.audio_Url = null;
        click(speak, R.id.mVote_voice);
        java.io.File voice = java.io.File.createTempFile("voice", ".amr");
        java.nio.file.Files.write(voice.toPath(), new byte[]{1, 2, 3});
        // The recording is handed over by broadcast with its file path.
        app().sendBroadcast(new Intent(MoveAddBaseActivity.ACTION_RECORD_VOICE_FILEPATH_NAME).putExtra("record_voice_filepath", voice.getPath()));
        // The uploaded audio URL ends with the recorded file's name.
        assertTrue(Screens.waitFor(() -> MoveAddBaseActivity.audio_Url != null && MoveAddBaseActivity.audio_Url.endsWith(voice.getName()), 10000));
        // A voice post adds no picture to the static path list.
        assertTrue(MoveAddBaseActivity.path.isEmpty());
        // The file name shows in a dialog once the audio is taken in.
        assertTrue(Screens.dialogTexts().contains(voice.getName()));
    }
}
