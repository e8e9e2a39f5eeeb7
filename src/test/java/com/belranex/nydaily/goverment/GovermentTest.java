/*
 * These tests exercise the government screens against rows in BackendStub. They cover the
 * institution list by category with subscribe toggling and paging, the leader page, info articles
 * and their comments, asking a question and viewing it, the image viewer, retry after failed
 * loads, and comment counts kept in step by broadcasts. Rows are inserted before a screen is
 * opened and removed in finally blocks. Failures are simulated by adding a backend method name to
 * BackendStub.failing and removing it again. The helpers find views by exact shown text and climb
 * to their clickable parent, so the tests tap what the user sees rather than view ids.
 */
package com.belranex.nydaily.goverment;

import android.content.Context;
import com.belranex.nydaily.dialog.DialogInstitu;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import static com.evvovo.Screens.login;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.evvovo.AppRunner;
import com.evvovo.Screens;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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

    /** FragmentGoverment (the institutions by category) in a plain host. */
    private static Activity government() {
        // The fragment is committed with commitNow into a bare AppCompatActivity, so it runs
        // without MainActivity's tabs.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentGoverment()).commitNow();
        // The condition is always false, so settle just runs pending work for the short bound; the
        // same pattern appears wherever a pause is needed.
        Screens.settle(() -> false, 100);
        return host;
    }

    private static boolean waitShows(Activity a, String text) {
        return Screens.waitFor(() -> Screens.shows(a, text), 10000);
    }

    /** Taps the shown text's nearest clickable holder (a list row, a tab). */
    private static void click(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the search text, ignoring
        // case, so the loop keeps only shown views whose text is exactly equal. Every match is
        // cast to TextView.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (!v.isShown() || !text.equals(((TextView) v).getText().toString())) continue;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            Screens.settle(() -> false, 50);
            return;
        }
        // Lists the screen's texts in the failure message so a missing label is easy to spot.
        throw new AssertionError("not shown: " + text + " in " + Screens.texts(a));
    }

    @Test
    public void institutionsAreListedByClass() {
        Activity gov = government();
        // The list is checked on its own so that tab labels elsewhere on screen do not count as
        // listed institutions.
        View list = gov.findViewById(R.id.instituList);
        assertTrue(waitShows(gov, "市交通运输局"));
        assertFalse(Screens.texts(list).contains("市供水公司"));
        click(gov, "公共服务");
        assertTrue(waitShows(gov, "市供水公司"));
        assertFalse(Screens.texts(list).contains("市交通运输局"));
        click(gov, "政府部门");
        assertTrue(Screens.waitFor(() -> Screens.texts(list).contains("市交通运输局"), 10000));
    }

    /** The row of the institution in the list, once shown. */
    private static View institutionRow(Activity gov, String name) {
        assertTrue(waitShows(gov, name));
        ArrayList<View> found = new ArrayList<>();
        gov.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is used. From it the loop climbs parents until one contains the
        // subscribe button, which marks the whole row.
        View row = found.get(0);
        while (row.findViewById(R.id.gov_institu_subscribe) == null) row = (View) row.getParent();
        return row;
    }

    @Test
    public void subscribingFromTheListAsksAGuestToLogInThenMarksAndUnmarksTheRow() {
        Map<String, Object> inst = new LinkedHashMap<>();
        inst.put("institutionid", 1191);
        inst.put("cid", 1);
        inst.put("institutionname", "市文化广电旅游局");
        backend.BackendStub.insert("institutions", inst);
        try {
            Activity guest = government();
            // As a guest, the subscribe button opens LoginActivity instead of subscribing.
            institutionRow(guest, "市文化广电旅游局").findViewById(R.id.gov_institu_subscribe).performClick();
            assertEquals(com.belranex.nydaily.mine.LoginActivity.class, Screens.next(guest).getClass());
            login();
            // A fresh fragment is built after login so the list is loaded as a logged-in user.
            Activity gov = government();
            // Each step taps the button, then expects the row's new label and the latest toast.
            // The first tap subscribes and the second unsubscribes.
            for (String[] step : new String[][]{{"已订阅", "订阅成功"}, {"+订阅", "已取消订阅"}}) {
                institutionRow(gov, "市文化广电旅游局").findViewById(R.id.gov_institu_subscribe).performClick();
                // The row is looked up again on every poll rather than held between taps.
                assertTrue(Screens.waitFor(() -> Screens.texts(institutionRow(gov, "市文化广电旅游局")).contains(step[0]), 10000));
                assertEquals(step[1], ShadowToast.getTextOfLatestToast());
            }
        } finally {
            backend.BackendStub.remove("institutions", inst);
        }
    }

    @Test
    public void leaderPageShowsTheNewsFirstThenTheResumeAndANewsTitleOpensTheArticle() {
        Activity leader = Screens.launch(new Intent(app(), ActivityPersonnelDetail.class)
                .putExtra("governorid", "1").putExtra(ActivityPersonnelDetail.BEGIN_TYPE, 2));
        assertTrue(waitShows(leader, "市交通运输局局长"));
        assertTrue(waitShows(leader, "南阳发布春季出行指南"));
        click(leader, "履历");
        assertTrue(waitShows(leader, "暂无履历"));
        assertFalse(Screens.shows(leader, "南阳发布春季出行指南"));
        click(leader, "相关新闻");
        click(leader, "南阳发布春季出行指南");
        Activity article = Screens.next(leader);
        assertEquals(com.belranex.nydaily.news.NewsDetailsActivity.class, article.getClass());
        assertTrue(waitShows(article, "南阳发布春季出行指南"));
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
        // The write button opens a dialog. Its send button is found through the dialog texts, and
        // the text is typed into the dialog's own comment field.
        assertTrue(Screens.dialogTexts().contains("发送"));
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.comment)).setText("线路调整很及时");
        Screens.tap(comments, "发送");
        assertTrue(waitShows(comments, "线路调整很及时"));
        // The new comment is listed alongside the earlier one rather than replacing it.
        assertTrue(Screens.shows(comments, "感谢提醒"));
    }

    private static Activity ask() {
        login();
        // The router opens the question screen from the application context, so the started intent
        // is read from the application's shadow.
        assertTrue(UIRouter.getInstance().openUri(app(), "nyrb://mine/askgoverment", null));
        Activity a = Screens.launch(Shadows.shadowOf(app()).getNextStartedActivity());
        assertEquals(ActivityQuestion.class, a.getClass());
        return a;
    }

    @Test
    public void askedQuestionIsShownWithItsClassAndField() {
        Activity ask = ask();
        click(ask, "选择分类 >");
        Intent asked = Shadows.shadowOf(ask).getNextStartedActivity();
        // The class picker is a separate activity, and its result has to be handed back by hand
        // before the choice appears on the question screen.
        Activity classes = Screens.launch(asked);
        assertTrue(waitShows(classes, "投诉"));
        click(classes, "投诉");
        assertTrue(classes.isFinishing());
        Shadows.shadowOf(ask).receiveResult(asked, Shadows.shadowOf(classes).getResultCode(), Shadows.shadowOf(classes).getResultIntent());
        assertTrue(Screens.shows(ask, "分类：投诉"));
        click(ask, "选择领域 >");
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("水电气暖"), 10000));
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertTrue(Screens.shows(ask, "领域：水电气暖"));
        ((EditText) ask.findViewById(R.id.gov_question_title_edit)).setText("白河桥夜间路灯不亮");
        ((EditText) ask.findViewById(R.id.gov_question_notes)).setText("请尽快维修。");
        click(ask, "提交");
        assertTrue(Screens.waitFor(ask::isFinishing, 10000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The id is read back from the stored row and converted through String.valueOf, so it
        // parses whatever type the row holds.
        Object id = backend.BackendStub.rows("questions").get(0).get("questionid");
        Activity question = Screens.launch(new Intent(app(), ActivityRequestDetails.class).putExtra("questionid", Integer.parseInt(String.valueOf(id))));
        assertTrue(waitShows(question, "白河桥夜间路灯不亮"));
        assertTrue(Screens.shows(question, "水电气暖·投诉"));
        assertTrue(Screens.shows(question, "请尽快维修。"));
    }

    @Test
    public void askingWithoutClassOrTitleIsRefused() {
        Activity ask = ask();
        int before = backend.BackendStub.rows("questions").size();
        click(ask, "提交");
        // With neither a class nor a title chosen, the first check to fail is the class. The
        // screen stays open and no question row is added.
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        assertEquals(before, backend.BackendStub.rows("questions").size());
    }

    @Test
    public void articleImageOpensTheViewerAPhoneLinkTheDialer() {
        ActivityInfodetail info = Screens.launch(new Intent(app(), ActivityInfodetail.class).putExtra("infoid", 1201));
        String[] imgs = {"http://127.0.0.1/pic/a.png", "http://127.0.0.1/pic/b.png", "http://127.0.0.1/pic/c.png"};
        // The JavaScript bridge method is called directly. Passing the second of three URLs makes
        // the viewer show its position as 2 of 3.
        info.new JavascriptInterfaces().openImage(imgs[1], imgs);
        Activity viewer = Screens.next(info);
        assertEquals(ScanGovernImageActivity.class, viewer.getClass());
        assertTrue(Screens.shows(viewer, "2/3"));
        android.webkit.WebView web = info.findViewById(R.id.web);
        // A tel: link is handled by the WebViewClient itself, which returns true and starts
        // ACTION_DIAL with the same number. An http link is loaded into the same WebView.
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0377-22222222"));
        Intent dial = Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0377-22222222", dial.getDataString());
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/page.html");
        assertEquals("http://127.0.0.1/page.html", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void writeComment(Activity a, String text) {
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.comment)).setText(text);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Screens.tap finds the send button by its shown text, so the wait makes sure the dialog's
        // button is visible before tapping.
        assertTrue(Screens.settle(() -> d.findViewById(R.id.submit).isShown(), 5000)); // once the dialog is laid out
        assertTrue(Screens.tap(a, "发送"));
    }

    @Test
    public void commentWrittenOnAnArticleIsCountedEarnsGoldAndABlankOneIsNotSent() {
        Screens.loginNew(9291);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("infoid", 1291);
        row.put("institutionid", 1191);
        row.put("title", "白河大桥夜间封闭施工通告");
        row.put("institutionname", "市交通运输局");
        row.put("releasetime", "2025-12-13 08:00:00");
        row.put("description", "<p>大桥夜间封闭施工。</p>");
        backend.BackendStub.insert("infos", row);
        // The article is freshly inserted, so its comment count starts at zero.
        Activity info = Screens.launch(new Intent(app(), ActivityInfodetail.class).putExtra("infoid", 1291));
        assertTrue(waitShows(info, "白河大桥夜间封闭施工通告"));
        assertEquals("0", text(info, R.id.comment));
        click(info, "写评论...");
        // Cancel closes the dialog without posting anything.
        assertTrue(Screens.tap(info, "取消"));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        click(info, "写评论...");
        int before = backend.BackendStub.rows("govcomments").size();
        // A blank comment made of spaces is not sent. The dialog stays open and the govcomments
        // row count is unchanged.
        writeComment(info, "  ");
        Screens.settle(() -> false, 300);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, backend.BackendStub.rows("govcomments").size());
        writeComment(info, "施工期间请注意绕行");
        // A logged-in user's first comment shows the gold reward popup, and the article's count
        // goes from 0 to 1.
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("发表评论 +2金币"), 10000));
        assertTrue(Screens.waitFor(() -> "1".equals(text(info, R.id.comment)), 10000));
        com.belranex.nydaily.App.getInstance().removeUser(); // a guest's comment earns no gold: no popup
        click(info, "写评论...");
        writeComment(info, "夜间施工也要注意安全");
        assertTrue(Screens.waitFor(() -> "2".equals(text(info, R.id.comment)), 10000));
        // The guest's comment still raises the count to 2, but the latest dialog is not a
        // GoldDialog.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.belranex.nydaily.dialog.GoldDialog);
    }

    @Test
    public void questionCommentsShowItsStateAndTimeAndTheDetailCountsThePosted() {
        login();
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("questionid", 1391);
        q.put("title", "卧龙路积水何时疏通？");
        // The release time includes the year; the comment screen must show it without the year in
        // its timer field.
        q.put("releasetime", "2025-12-13 08:30");
        q.put("state", 2);
        q.put("stateinfo", "处理中");
        q.put("answerdata", new ArrayList<>());
        backend.BackendStub.insert("questions", q);
        Activity detail = Screens.launch(new Intent(app(), ActivityRequestDetails.class).putExtra("questionid", 1391));
        assertTrue(waitShows(detail, "卧龙路积水何时疏通？"));
        detail.findViewById(R.id.comments).performClick();
        Activity comments = Screens.next(detail);
        assertEquals(ActivityInstituComment.class, comments.getClass());
        assertEquals("处理中", text(comments, R.id.state));
        assertEquals("12-13 08:30", text(comments, R.id.timer));
        comments.findViewById(R.id.write).performClick();
        writeComment(comments, "积水已经退了");
        assertTrue(waitShows(comments, "积水已经退了"));
        assertTrue(Screens.waitFor(() -> Shadows.shadowOf(comments).getResultCode() == 3, 10000)); // set when the broadcast arrives
        // The detail screen picks up the posted comment, raising its count to 1 and listing the
        // new text.
        assertTrue(Screens.waitFor(() -> "1".equals(text(detail, R.id.comments)) && Screens.shows(detail, "积水已经退了"), 10000));
        click(detail, "写评论...");
        writeComment(detail, "排水车已经到了");
        assertTrue(Screens.waitFor(() -> "2".equals(text(detail, R.id.comments)) && Screens.shows(detail, "排水车已经到了"), 10000));
        // The "评论" label on the detail screen also opens the comment list.
        click(detail, "评论");
        assertEquals(ActivityInstituComment.class, Screens.next(detail).getClass());
    }

    @Test
    public void institutionListLoadsTheNextPage() {
        List<Map<String, Object>> added = new ArrayList<>();
        // Twelve more institutions in category 1 make the list longer than its first page, so
        // scrolling to the last loaded item requests the next page.
        for (int i = 0; i < 12; i++) {
            Map<String, Object> inst = new LinkedHashMap<>();
            inst.put("institutionid", 1170 + i);
            inst.put("cid", 1);
            inst.put("institutionname", "翻页单位" + i);
            backend.BackendStub.insert("institutions", inst);
            added.add(inst);
        }
        try {
            Activity gov = government();
            XRecyclerView list = gov.findViewById(R.id.instituList);
            assertTrue(waitShows(gov, "翻页单位11"));
            int first = list.getAdapter().getItemCount();
            list.scrollToPosition(first - 1);
            assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > first, 10000));
        } finally {
            for (Map<String, Object> inst : added) backend.BackendStub.remove("institutions", inst);
        }
    }

    /** A guest's comment row on an article (infotype 1). */
    private static Map<String, Object> comment(int id, int infoid, String text) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("commentid", id);
        c.put("infoid", infoid);
        c.put("infotype", 1);
        c.put("username", "网友");
        c.put("comment", text);
        c.put("commenttime", "2025-12-12 10:00:00");
        return c;
    }

    @Test
    public void commentListLoadsTheNextPage() {
        // Twenty-five comments on one article fill the first page, which holds at least 20, and
        // leave more for the next page.
        for (int i = 0; i < 25; i++) backend.BackendStub.insert("govcomments", comment(9360 + i, 1292, "翻页评论" + i));
        Activity comments = Screens.launch(new Intent(app(), ActivityInstituComment.class).putExtra("infoid", 1292).putExtra("infotype", 1));
        XRecyclerView list = comments.findViewById(R.id.instituList);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() >= 20, 10000));
        int first = list.getAdapter().getItemCount();
        list.scrollToPosition(first - 1);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > first, 10000));
    }

    @Test
    public void questionAndClassPagesShowAnErrorAndRetry() {
        // Each case pairs a screen with the backend method its load calls and with a text from the
        // loaded content.
        Object[][] cases = {{new Intent(app(), ActivityRequestDetails.class).putExtra("questionid", 1301), "get.institutions.questiondetail", "12路末班车为21:30。"},
                {new Intent(app(), ActivityInstituClass.class), "get.institutions.questionclass", "投诉"}};
        try {
            for (Object[] c : cases) {
                String method = (String) c[1];
                // The load is made to fail so that the retry view appears. The failure is then
                // cleared, and tapping retry must show the content.
                backend.BackendStub.failing.add(method);
                Activity a = Screens.launch((Intent) c[0]);
                View retry = a.findViewById(R.id.retry);
                assertTrue(method, Screens.waitFor(retry::isShown, 10000));
                backend.BackendStub.failing.remove(method);
                retry.performClick();
                assertTrue(waitShows(a, (String) c[2]));
            }
        } finally {
            // Clears both methods in case an assertion stopped the loop early.
            for (Object[] c : cases) backend.BackendStub.failing.remove(c[1]);
        }
    }

    /** What a comment broadcast changes on each comment screen: the shown count, or the count handed back. */
    private static int posted(Activity a) {
        if (a instanceof ActivityInstituComment) {
            // The comment screen reports posted comments through the "num" extra of its result
            // intent; with no result set it counts as 0. The other screens parse their count
            // label: R.id.comment on an article and R.id.comments on a question.
            Intent result = Shadows.shadowOf(a).getResultIntent();
            return result == null ? 0 : result.getIntExtra("num", 0);
        }
        return Integer.parseInt(text(a, a instanceof ActivityInfodetail ? R.id.comment : R.id.comments));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPostedCommentIsCountedOnceAfterTheScreenWasLeftAndShownAgain() {
        Object[][] cases = {{ActivityInfodetail.class, "infoid", 1201, "春运期间公交线路调整公告"},
                {ActivityRequestDetails.class, "questionid", 1301, "12路公交末班车几点？"},
                {ActivityInstituComment.class, "infoid", 1201, "感谢提醒"}};
        try {
            for (Object[] c : cases) {
                Class<? extends Activity> cls = (Class<? extends Activity>) c[0];
                // Each screen is built with its id extra and run through setup before the content
                // check.
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, new Intent(app(), cls).putExtra((String) c[1], (int) c[2])).setup();
                assertTrue(waitShows(screen.get(), (String) c[3]));
                // The screen is taken through a full stop and return before the broadcast is sent.
                // The assertion expects exactly one more comment, so a broadcast handled twice
                // would show as two.
                screen.pause().stop().restart().start().resume();
                int before = posted(screen.get());
                backend.BackendStub.failing.add("get.institutions.questiondetail"); // keeps the count as counted here
                // The broadcast uses action "3", and idleMainLooper delivers it before the count
                // is read again.
                app().sendBroadcast(new Intent("3"));
                ShadowLooper.idleMainLooper();
                assertEquals(cls.getSimpleName(), before + 1, posted(screen.get()));
                backend.BackendStub.failing.remove("get.institutions.questiondetail");
                // Each screen is destroyed before the next case builds its own.
                screen.pause().stop().destroy();
            }
        } finally {
            backend.BackendStub.failing.remove("get.institutions.questiondetail");
        }
    }

    /** Scrolls to the end with the next page failing once, then scrolls again: the page follows. */
    private static int failedPageFollowsOnTheNextScroll(XRecyclerView list, String method) {
        int first = list.getAdapter().getItemCount();
        // The method fails only while the first scroll to the end is handled. The count must be
        // unchanged afterwards, which shows that the failed page added nothing.
        backend.BackendStub.failing.add(method);
        try {
            list.scrollToPosition(first - 1);
            Screens.settle(() -> false, 1500);
        } finally {
            backend.BackendStub.failing.remove(method);
        }
        assertEquals(first, list.getAdapter().getItemCount());
        // Scrolling up and then far down triggers loading more again, and this time the next page
        // arrives.
        list.scrollBy(0, -1000);
        list.scrollBy(0, 100000);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > first, 10000));
        return first;
    }

    @Test
    public void aFailedNextPageFollowsOnTheNextScrollAndASubscribeReloadsPageOne() {
        List<Map<String, Object>> insts = new ArrayList<>(), comments = new ArrayList<>();
        // Builds twenty-five comments for one article and twelve institutions from the same loop;
        // the continue statement stops adding institutions after index 11.
        for (int i = 0; i < 25; i++) {
            comments.add(comment(9400 + i, 1294, "重试评论" + i));
            if (i >= 12) continue;
            Map<String, Object> inst = new LinkedHashMap<>();
            inst.put("institutionid", 1270 + i);
            inst.put("cid", 1);
            inst.put("institutionname", "重试单位" + i);
            insts.add(inst);
        }
        comments.forEach(c -> backend.BackendStub.insert("govcomments", c));
        insts.forEach(i -> backend.BackendStub.insert("institutions", i));
        try {
            Activity screen = Screens.launch(new Intent(app(), ActivityInstituComment.class).putExtra("infoid", 1294).putExtra("infotype", 1));
            XRecyclerView list = screen.findViewById(R.id.instituList);
            assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() >= 20, 10000));
            failedPageFollowsOnTheNextScroll(list, "get.institutions.comment");
            login();
            Activity gov = government();
            XRecyclerView institutions = gov.findViewById(R.id.instituList);
            assertTrue(waitShows(gov, "重试单位"));
            // The institution list must recover from a failed page in the same way the comment
            // list did.
            int first = failedPageFollowsOnTheNextScroll(institutions, "get.institutions.list");
            for (int i = 0; i < 2; i++) { // subscribe, then unsubscribe: each reloads page 1 alone
                institutions.findViewById(R.id.gov_institu_subscribe).performClick();
                // After a subscribe toggle the list holds only the first page again, so its count
                // returns to the size it had before the extra page loaded.
                assertTrue(Screens.waitFor(() -> institutions.getAdapter().getItemCount() == first, 10000));
            }
        } finally {
            comments.forEach(c -> backend.BackendStub.remove("govcomments", c));
            insts.forEach(i -> backend.BackendStub.remove("institutions", i));
        }
    }

    @Test
    public void questionWithoutReleaseTimeAndACommentBarOnAPlainContextWork() {
        login();
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("questionid", 1392);
        q.put("title", "没有发布时间的提问");
        q.put("state", 1);
        q.put("stateinfo", "已回复");
        q.put("answerdata", new ArrayList<>());
        backend.BackendStub.insert("questions", q);
        try {
            Activity detail = Screens.launch(new Intent(app(), ActivityRequestDetails.class).putExtra("questionid", 1392));
            assertTrue(waitShows(detail, "没有发布时间的提问"));
            // The comment bar is built directly on the detail activity, passed as a plain Context,
            // for a question that was stored without a release time.
            DialogInstitu bar = new DialogInstitu((Context) detail, 1392, 2, null, "3", 0);
            bar.show();
            ((EditText) bar.findViewById(R.id.comment)).setText("从别处写的评论");
            bar.findViewById(R.id.submit).performClick();
            // Submitting posts the comment and closes the bar, and the wait checks that the bar is
            // no longer showing.
            assertTrue(Screens.waitFor(() -> !bar.isShowing(), 10000));
        } finally {
            backend.BackendStub.remove("questions", q);
        }
    }
}
