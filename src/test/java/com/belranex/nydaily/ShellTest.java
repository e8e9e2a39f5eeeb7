/*
 * These Robolectric tests drive the app's launch and main screens. They cover WelcomeActivity's
 * ad, countdown, first-run check, offline path and deep links; MainActivity's tabs, mall round
 * trip, push extras, version dialogs, popup ad, back-to-exit and storage request; and
 * PermissionsActivity's result codes. Screens are opened through Screens, and what they start,
 * toast or show in dialogs is read back from Robolectric shadows. Rows seeded with
 * BackendStub.insert are removed in finally blocks, so they do not reach other tests even when an
 * assertion fails.
 */
package com.belranex.nydaily;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.belranex.nydaily.dialog.MainAdDialog;
import com.belranex.nydaily.mall.MallActivity;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.permission.PermissionsActivity;
import com.belranex.nydaily.square.LiveDetailsActivity;
import com.belranex.nydaily.square.ReaderWebviewActivity;
import com.belranex.nydaily.tools.SPUtil;
import com.belranex.nydaily.tools.VersionName;
import com.evvovo.AppRunner;
import com.evvovo.Screens;
import com.evvovo.ui.GuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendStub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The other version's shell: welcome ad, countdown and link, the tab host with its fragments, the mall, push extras, update offer and popup ad; the permission screen. */
@RunWith(AppRunner.class)
public class ShellTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void grant() {
        // Granted before every test. mainAsksForStorageAndTellsTheAnswer denies it again so that
        // MainActivity has to request it.
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static WelcomeActivity welcome(boolean seenVersion) {
        // Storing the current version name under "isFirstRun" marks the guide as already seen.
        // With seenVersion false a different value is stored, and
        // adTapOpensMainThenTheAdPageAndFirstRunOpensGuide shows that this sends the launch to
        // GuideActivity.
        SPUtil.put(app(), "isFirstRun", seenVersion ? VersionName.getVersionName(app()) : "");
        WelcomeActivity w = Screens.launch(new Intent(app(), WelcomeActivity.class));
        ImageView ad = w.findViewById(R.id.ad);
        // The helper returns only after the ad image has a drawable and the countdown is visible,
        // so every caller starts from the ad-showing state.
        assertTrue(Screens.settle(() -> ad.getDrawable() != null, 10000));
        assertEquals(View.VISIBLE, w.findViewById(R.id.countDownView).getVisibility());
        return w;
    }

    private static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk the started
        // activities in order. This is why the ad test reads the web page first and MainActivity
        // second.
        return Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void welcomeOpensMainWhoseTabsAndMallWork() {
        WelcomeActivity w = welcome(true);
        // Tapping the countdown opens MainActivity without waiting for the ad's time to run out.
        w.findViewById(R.id.countDownView).performClick();
        MainActivity main = (MainActivity) Screens.next(w);
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "南阳发布春季出行指南"), 10000));
        // Each tab click swaps the shown fragment, and the wait is on text that only that tab's
        // content shows.
        main.findViewById(R.id.square).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "公交查询"), 10000));
        main.findViewById(R.id.goverment).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "市交通运输局"), 10000));
        main.findViewById(R.id.mime).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "清除缓存"), 10000));

        main.findViewById(R.id.mall).performClick();
        ShadowActivity shadow = Shadows.shadowOf(main);
        // Peeked rather than taken, so the intent stays queued; it is also kept so that the mall's
        // result can be handed back against the same request.
        Intent toMall = shadow.peekNextStartedActivityForResult().intent;
        MallActivity mall = (MallActivity) Screens.next(main);
        assertTrue(Screens.waitFor(() -> Screens.shows(mall, "西峡香菇礼盒"), 10000));
        mall.onBackPressed();
        // Robolectric does not deliver onActivityResult by itself. Feeding the mall's result code
        // back makes MainActivity handle it, after which the "mime" tab is checked and the
        // government tab's text is gone.
        shadow.receiveResult(toMall, Shadows.shadowOf(mall).getResultCode(), null);
        assertTrue(((RadioButton) main.findViewById(R.id.mime)).isChecked());
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "清除缓存") && !Screens.shows(main, "市交通运输局"), 5000));
    }

    @Test
    public void adTapOpensMainThenTheAdPageAndFirstRunOpensGuide() {
        WelcomeActivity w = welcome(true);
        // One tap starts two activities: ReaderWebviewActivity with the ad's URL, then
        // MainActivity, read back in that order.
        w.findViewById(R.id.ad).performClick();
        Intent web = Shadows.shadowOf(w).getNextStartedActivity();
        assertEquals(ReaderWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/ad/welcome1.html"));
        assertEquals(MainActivity.class.getName(), started(w));

        WelcomeActivity first = welcome(false);
        // On a first run the welcome screen finishes by itself without any tap. It also stores the
        // current version under "isFirstRun", so the next launch counts as seen.
        assertTrue(Screens.waitFor(first::isFinishing, 10000));
        assertEquals(GuideActivity.class.getName(), started(first));
        assertEquals(VersionName.getVersionName(app()), SPUtil.get(app(), "isFirstRun", ""));
    }

    @Test
    public void pushExtrasOpenTheirDetail() {
        // With "type" 5 the id is passed to LiveDetailsActivity as "LiveID". Without a type it
        // goes to NewsDetailsActivity under BaseConstant.NEWS_ID, and with type 11 to
        // ProjectDetialActivity under CONNECTID. Each case waits for a start instead of checking
        // straight after launch.
        MainActivity live = Screens.launch(new Intent(app(), MainActivity.class).putExtra("newsid", 4001).putExtra("type", 5));
        assertTrue(Screens.waitFor(() -> Shadows.shadowOf(live).peekNextStartedActivity() != null, 5000));
        Intent i = Shadows.shadowOf(live).getNextStartedActivity();
        assertEquals(LiveDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(4001, i.getIntExtra("LiveID", 0));

        MainActivity news = Screens.launch(new Intent(app(), MainActivity.class).putExtra("newsid", 1001));
        assertTrue(Screens.waitFor(() -> Shadows.shadowOf(news).peekNextStartedActivity() != null, 5000));
        i = Shadows.shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1001, i.getIntExtra(BaseConstant.NEWS_ID, 0));

        MainActivity topic = Screens.launch(new Intent(app(), MainActivity.class).putExtra("newsid", 501).putExtra("type", 11));
        assertTrue(Screens.waitFor(() -> Shadows.shadowOf(topic).peekNextStartedActivity() != null, 5000));
        i = Shadows.shadowOf(topic).getNextStartedActivity();
        assertEquals(com.belranex.nydaily.news.ProjectDetialActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(501, i.getIntExtra(com.belranex.nydaily.news.ProjectDetialActivity.CONNECTID, 0));
    }

    @Test
    public void newerVersionIsOfferedPopupAdClosesItselfAndBackTwiceLeaves() {
        // Seeds a version row that the app offers as newer. Because "isupdate" is false, the
        // dialog has both a cancel and a confirm button; forcedUpdateOffersNoCancel seeds the same
        // row with true.
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("mobiletype", 1);
        v.put("versions", "530");
        v.put("bewrite", "旧版界面更新");
        v.put("isupdate", false);
        BackendStub.insert("versions", v);
        MainActivity main;
        try {
            main = Screens.launch(new Intent(app(), MainActivity.class));
            assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("旧版界面更新"), 10000));
            assertTrue(Screens.dialogTexts().contains("取消"));
        } finally {
            // The row is removed once the dialog has been checked, so the steps after this block
            // run with no pending version.
            BackendStub.remove("versions", v);
        }
        // Confirming starts an intent whose data is the store page for the app's package id.
        assertTrue(Screens.tap(main, "确定"));
        assertTrue(Screens.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null, 2000));
        assertEquals("market://details?id=com.belranex.nydaily", Shadows.shadowOf(main).getNextStartedActivity().getDataString());

        // The popup ad appears after the update dialog and then dismisses itself within the second
        // bound, without any tap.
        assertTrue(Screens.waitFor(() -> popupAd() != null, 10000));
        assertTrue(Screens.waitFor(() -> !popupAd().isShowing(), 8000));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same back event is sent twice. The first press only shows the exit hint toast and
        // leaves the activity running; the second press finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再次点击退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void forcedUpdateOffersNoCancel() {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("mobiletype", 1);
        v.put("versions", "531");
        v.put("bewrite", "必须更新");
        v.put("isupdate", true);
        BackendStub.insert("versions", v);
        try {
            Screens.launch(new Intent(app(), MainActivity.class));
            assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("必须更新"), 10000));
            assertTrue(Screens.dialogTexts().contains("确定"));
            assertFalse(Screens.dialogTexts().contains("取消"));
            // Presses back on every open dialog except the popup ad. The forced-update dialog must
            // still be showing afterwards.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && !(d instanceof MainAdDialog)) d.onBackPressed();
            assertTrue(Screens.dialogTexts().contains("必须更新"));
        } finally {
            BackendStub.remove("versions", v);
        }
    }

    private static Dialog popupAd() {
        // getShownDialogs also lists dialogs that have since closed, so the popup is found even
        // after it dismisses itself; this is why callers test isShowing separately.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof MainAdDialog) return d;
        return null;
    }

    @Test
    public void offlineWelcomeSaysSoAndGoesOn() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. The welcome screen then shows its
        // network toast and still moves on to MainActivity.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        SPUtil.put(app(), "isFirstRun", VersionName.getVersionName(app()));
        WelcomeActivity w = Screens.launch(new Intent(app(), WelcomeActivity.class));
        assertEquals("网络开小差啦~", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.waitFor(w::isFinishing, 5000));
        assertEquals(MainActivity.class.getName(), started(w));
    }

    @Test
    public void permissionScreenAnswersWhatTheUserChose() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Uses a bare caller activity so that the started intent can be captured and launched
        // twice, once for each answer.
        PermissionsActivity.startActivityForResult(caller, 8, Manifest.permission.CAMERA);
        Intent ask = Shadows.shadowOf(caller).getNextStartedActivity();
        String[] camera = {Manifest.permission.CAMERA};

        PermissionsActivity denied = Screens.launch(ask);
        assertArrayEquals(camera, Shadows.shadowOf(denied).getLastRequestedPermission().requestedPermissions);
        // The result code follows only the grant result that is passed in. A denial sets
        // PERMISSIONS_DENIED and finishes the screen.
        denied.onRequestPermissionsResult(0, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, Shadows.shadowOf(denied).getResultCode());
        assertTrue(denied.isFinishing());

        PermissionsActivity granted = Screens.launch(ask);
        granted.onRequestPermissionsResult(0, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, Shadows.shadowOf(granted).getResultCode());
    }

    @Test
    public void linkGivenToWelcomeOpensItsDetail() {
        // When the intent carries a link with a type and a numeric id, the welcome screen finishes
        // at once and opens the detail without showing the ad.
        WelcomeActivity w = Screens.launch(new Intent(app(), WelcomeActivity.class)
                .setData(Uri.parse("nyrb://open?type=newsdetail&id=1002")));
        assertTrue(w.isFinishing());
        Intent i = Shadows.shadowOf(w).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1002, i.getIntExtra(BaseConstant.NEWS_ID, 0));
    }

    @Test
    public void linkWithoutANumericIdOpensNothing() {
        // Neither a link with no id nor one with a non-numeric id starts anything, but the screen
        // still finishes in both cases.
        for (String link : new String[]{"nyrb://open?type=newsdetail", "nyrb://open?type=mallgoods&id=abc"}) {
            WelcomeActivity w = Screens.launch(new Intent(app(), WelcomeActivity.class).setData(Uri.parse(link)));
            assertTrue(link, w.isFinishing());
            assertNull(link, Shadows.shadowOf(w).getNextStartedActivity());
        }
    }

    @Test
    public void popupAdIsNotShownOnAClosedMain() {
        // The activity is finished right after create, and the popup ad must not appear before the
        // bound runs out.
        Robolectric.buildActivity(MainActivity.class).create().get().finish();
        assertFalse(Screens.waitFor(() -> popupAd() != null, 3000));
    }

    @Test
    public void mainAsksForStorageAndTellsTheAnswer() {
        Shadows.shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Screens.launch(new Intent(app(), MainActivity.class));
        // The request code is taken from the recorded request, so both answers reach the same
        // branch of onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest ask = Shadows.shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ask.requestedPermissions);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("读取缓存文件夹权限获取失败", ShadowToast.getTextOfLatestToast());
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("已经获得读取缓存文件夹权限", ShadowToast.getTextOfLatestToast());
    }
}
