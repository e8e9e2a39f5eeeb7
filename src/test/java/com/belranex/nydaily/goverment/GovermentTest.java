package com.belranex.nydaily.goverment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import cmj.app_government.ui.info.ScanGovernImageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The government screens against the backend stand-in: institutions, leaders, info and comments, questions, the image viewer. */
@RunWith(AppRunner.class)
public class GovermentTest {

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

    /** FragmentGoverment in a plain host, on the given page (0 机构, 1 领导, 2 问政). */
    private static Activity government(int page) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentGoverment()).commitNow();
        ((ViewPager) host.findViewById(R.id.pager)).setCurrentItem(page, false);
        Screens.settle(() -> false, 100);
        return host;
    }

    private static boolean waitShows(Activity a, String text) {
        return Screens.waitFor(() -> Screens.shows(a, text), 10000);
    }

    /** Taps the shown text's nearest clickable holder (a list row, a tab). */
    private static void click(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (!v.isShown() || !text.equals(((TextView) v).getText().toString())) continue;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            Screens.settle(() -> false, 50);
            return;
        }
        throw new AssertionError("not shown: " + text + " in " + Screens.texts(a));
    }

    @Test
    public void institutionsByClassThenAnInstitutionsPageWithItsNews() {
        Activity gov = government(0);
        View list = gov.findViewById(R.id.instituList);
        assertTrue(waitShows(gov, "市交通运输局"));
        assertFalse(Screens.texts(list).contains("市供水公司"));
        click(gov, "公共服务");
        assertTrue(waitShows(gov, "市供水公司"));
        assertFalse(Screens.texts(list).contains("市交通运输局"));
        click(gov, "政府部门");
        assertTrue(waitShows(gov, "市交通运输局"));
        click(gov, "市交通运输局");
        Activity detail = Screens.next(gov);
        assertEquals(ActivityInstituDetail.class, detail.getClass());
        assertTrue(waitShows(detail, "地址：南阳市工业路2号"));
        assertTrue(waitShows(detail, "春运期间公交线路调整公告"));
    }

    @Test
    public void subscribeAndCancel() {
        login();
        Activity detail = Screens.launch(new Intent(app(), ActivityInstituDetail.class).putExtra("institutionid", 1102));
        assertTrue(waitShows(detail, "+订阅"));
        click(detail, "+订阅");
        assertTrue(waitShows(detail, "已订阅"));
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        assertTrue(subscribed(1102));
        click(detail, "已订阅");
        assertTrue(waitShows(detail, "+订阅"));
        assertEquals("已取消订阅", ShadowToast.getTextOfLatestToast());
        assertFalse(subscribed(1102));
    }

    private static boolean subscribed(int institutionid) {
        for (Map<String, Object> s : backend.BackendStub.rows("subscriptions")) {
            if (String.valueOf(institutionid).equals(String.valueOf(s.get("institutionid")))) return true;
        }
        return false;
    }

    @Test
    public void leaderListOpensTheLeadersResumeAndNews() {
        Activity gov = government(1);
        assertTrue(waitShows(gov, "张局长"));
        click(gov, "张局长");
        Activity leader = Screens.next(gov);
        assertEquals(ActivityPersonnelDetail.class, leader.getClass());
        assertTrue(waitShows(leader, "市交通运输局局长"));
        assertTrue(waitShows(leader, "暂无履历"));
        click(leader, "相关新闻");
        assertTrue(waitShows(leader, "春运期间公交线路调整公告"));
    }

    @Test
    public void infoArticleCommentIsPostedAndListed() {
        login();
        Activity info = Screens.launch(new Intent(app(), ActivityInfodetail.class).putExtra("infoid", 1201));
        assertTrue(waitShows(info, "春运期间公交线路调整公告"));
        info.findViewById(R.id.comment).performClick();
        Activity comments = Screens.next(info);
        assertEquals(ActivityInstituComment.class, comments.getClass());
        assertTrue(waitShows(comments, "感谢提醒"));
        comments.findViewById(R.id.write).performClick();
        Screens.settle(() -> false, 50);
        assertTrue(Screens.dialogTexts().contains("发送"));
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.comment)).setText("线路调整很及时");
        Screens.tap(comments, "发送");
        assertTrue(waitShows(comments, "线路调整很及时"));
        assertTrue(Screens.shows(comments, "感谢提醒"));
    }

    @Test
    public void questionListOpensTheQuestionWithItsAnswer() {
        Activity gov = government(2);
        assertTrue(waitShows(gov, "12路公交末班车几点？"));
        click(gov, "12路公交末班车几点？");
        Activity q = Screens.next(gov);
        assertEquals(ActivityRequestDetails.class, q.getClass());
        assertTrue(waitShows(q, "12路末班车为21:30。"));
        assertTrue(Screens.shows(q, "已回复"));
    }

    private static Activity ask() {
        login();
        assertTrue(UIRouter.getInstance().openUri(app(), "nyrb://mine/askgoverment", null));
        Activity a = Screens.launch(Shadows.shadowOf(app()).getNextStartedActivity());
        assertEquals(ActivityQuestion.class, a.getClass());
        return a;
    }

    @Test
    public void askedQuestionIsInTheList() {
        Activity ask = ask();
        click(ask, "选择分类 >");
        Intent asked = Shadows.shadowOf(ask).getNextStartedActivity();
        Activity classes = Screens.launch(asked);
        assertTrue(waitShows(classes, "投诉"));
        click(classes, "投诉");
        assertTrue(classes.isFinishing());
        Shadows.shadowOf(ask).receiveResult(asked, Shadows.shadowOf(classes).getResultCode(), Shadows.shadowOf(classes).getResultIntent());
        assertTrue(Screens.shows(ask, "分类：投诉"));
        ((EditText) ask.findViewById(R.id.gov_question_title_edit)).setText("白河桥夜间路灯不亮");
        ((EditText) ask.findViewById(R.id.gov_question_notes)).setText("请尽快维修。");
        click(ask, "提交");
        assertTrue(Screens.waitFor(ask::isFinishing, 10000));
        Activity gov = government(2);
        assertTrue(waitShows(gov, "白河桥夜间路灯不亮"));
    }

    @Test
    public void askingWithoutClassOrTitleIsRefused() {
        Activity ask = ask();
        int before = backend.BackendStub.rows("questions").size();
        click(ask, "提交");
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        assertEquals(before, backend.BackendStub.rows("questions").size());
    }

    @Test
    public void imageViewerShowsPositionOfAll() {
        ActivityInfodetail info = Screens.launch(new Intent(app(), ActivityInfodetail.class).putExtra("infoid", 1201));
        String[] imgs = {"http://127.0.0.1/pic/a.png", "http://127.0.0.1/pic/b.png", "http://127.0.0.1/pic/c.png"};
        info.new JavascriptInterfaces().openImage(imgs[1], imgs);
        Activity viewer = Screens.next(info);
        assertEquals(ScanGovernImageActivity.class, viewer.getClass());
        assertTrue(Screens.shows(viewer, "2/3"));
    }
}
