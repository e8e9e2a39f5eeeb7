/*
 * Drives the app's start-up under Robolectric against a seeded backend: the splash with its
 * welcome ads, permission requests and first-run privacy dialog, the guide, and the main screen.
 * Storing "versionCode" 511 in SPUtils is what makes a run count as a later one; main() relies on
 * this to skip straight to MainActivity, and DeepLinkTest reuses main() too. Several tests add
 * rows to backend.BackendStub tables before launching and remove them in a finally block, so other
 * tests keep the seeded data. Later tests check the main screen's e-paper tab (web view, cookie,
 * back key, sharing, image long-press), the update offer, back handling and tab fragments kept
 * across recreation.
 */
package com.evvovo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvovo.ui.GuideActivity;
import com.evvovo.ui.MainActivity;
import com.evvovo.ui.SplashActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import cmj.baselibrary.util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: splash with its ads, privacy dialog and guide on a version's first run, the main screen's news and e-paper tabs. */
@RunWith(AppRunner.class)
public class StartTest {

    /**
     * Grants the permissions the splash checks, so most tests do not stop at a permission request.
     * refusedPermissionsAskAgainOrLeave revokes one of them itself.
     */
    @Before
    public void grant() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A plain launch with no link data, unlike DeepLinkTest's splash(link).
     */
    private static Activity splash() {
        return Screens.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /**
     * Skips the first-run privacy dialog by storing 511 first. It then waits up to 10 s for the
     * splash to finish and launches whatever the splash started. Screens.next returns null when
     * nothing was started, and the cast expects MainActivity.
     */
    static MainActivity main() {
        SPUtils.getInstance().put("versionCode", 511);
        Activity splash = splash();
        Screens.waitFor(splash::isFinishing, 10000);
        return (MainActivity) Screens.next(splash);
    }

    @Test
    public void firstRunShowsPrivacyAndGuideThenMainWithNews() {
        // No version is stored here, so this counts as a first run. The privacy dialog must
        // appear, and agreeing leads to the guide rather than the main screen.
        Activity splash = splash();
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("同意"), 10000));
        assertTrue(Screens.tap(splash, "同意"));
        Activity guide = Screens.next(splash);
        assertEquals(GuideActivity.class, guide.getClass());
        assertTrue(Screens.tap(guide, "立即体验"));
        // Finishing the guide is what stores the current version, 511, which later runs check.
        assertEquals(511, SPUtils.getInstance().getInt("versionCode"));
        Activity main = Screens.next(guide);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "南阳发布春季出行指南"), 10000));
        assertTrue(Screens.shows(main, "要闻"));
    }

    @Test
    public void manifestAsksForThePermissionsTheScreensRequestAtRunTime() throws Exception {
        // Reads the permissions declared in the manifest. containsAll passes regardless of order
        // or of other declared permissions.
        String[] asked = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO)));
    }

    @Test
    public void laterRunGoesStraightToMain() {
        SPUtils.getInstance().put("versionCode", 511);
        Activity splash = splash();
        assertTrue(Screens.waitFor(splash::isFinishing, 10000));
        // A later run must never show the privacy dialog before leaving.
        assertFalse(Screens.dialogTexts().contains("同意"));
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welcomeAdIsShownAndSkipped() {
        Activity splash = splash();
        ImageView ad = splash.findViewById(R.id.mImageView);
        // settle advances the clock in 10 ms steps, so the welcome ad gets its image without the
        // splash timer racing ahead.
        assertTrue(Screens.settle(() -> ad.getDrawable() != null, 10000));
        assertFalse(Screens.dialogTexts().contains("同意"));
        splash.findViewById(R.id.countDownView).performClick();
        // The condition is never true, so this only lets time pass. That is about 10 rounds of 20
        // ms real sleep, each advancing 10 ms of simulated time, so roughly 100 ms simulated.
        Screens.settle(() -> false, 200);
        assertTrue(Screens.dialogTexts().contains("同意"));
    }

    @Test
    public void aSecondWelcomeAdFollowsTheFirst() {
        // Adds a second welcome ad (adid 9801) whose image is read from a system property. After
        // the first ad is skipped the privacy dialog must still be absent, and it must appear once
        // the second ad has run, within 4 s.
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("adid", 9801);
        ad.put("adtype", "welcomead");
        ad.put("imgurl", System.getProperty("nydaily.picurl") + "img/welcome2.png");
        backend.BackendStub.insert("ads", ad);
        try {
            Activity splash = splash();
            ImageView view = splash.findViewById(R.id.mImageView);
            assertTrue(Screens.settle(() -> view.getDrawable() != null, 10000));
            splash.findViewById(R.id.countDownView).performClick();
            Screens.settle(() -> false, 200);
            assertFalse(Screens.dialogTexts().contains("同意"));
            assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("同意"), 4000));
        } finally {
            // Removing the row restores the seeded ads for the other tests.
            backend.BackendStub.remove("ads", ad);
        }
    }

    @Test
    public void columnListLoadsAndLoadsMore() {
        // Inserts 25 news rows, newsid 5000 to 5024, in column 12 at place "103". Each row's
        // updatetime is 1 lower than the previous one, so row 0 is the newest. This is enough rows
        // to need a second page.
        for (int i = 0; i < 25; i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("newsid", 5000 + i);
            row.put("coulmntype", 12);
            row.put("place", "103");
            row.put("title", "更多新闻" + i);
            row.put("articletype", 0);
            row.put("updatetime", 1765900000000L - i);
            backend.BackendStub.insert("news", row);
        }
        MainActivity main = main();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "南阳发布春季出行指南"), 10000));
        XRecyclerView list = shownList(main.getWindow().getDecorView());
        assertNotNull(list);
        // Scrolling to the last item loaded should trigger the load-more request. The test passes
        // once the adapter holds more than the first count.
        int first = list.getAdapter().getItemCount();
        list.scrollToPosition(first - 1);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > first, 10000));
    }

    /**
     * Searches depth-first and returns the first XRecyclerView that is shown and has an adapter.
     * isShown skips lists inside hidden tabs.
     */
    private static XRecyclerView shownList(View v) {
        if (v instanceof XRecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) return (XRecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                XRecyclerView r = shownList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void ePaperTabOpensThePaper() throws Exception {
        // Logs in user 1 directly through the app's user store before the main screen starts.
        com.belranex.nydaily.responbean.SetMemberLoginRsp user = new com.belranex.nydaily.responbean.SetMemberLoginRsp();
        user.userid = 1;
        com.belranex.nydaily.App.getInstance().updateUser(user);
        MainActivity main = main();
        assertTrue(Screens.tap(main, "读报"));
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.mWebView) != null
                && Shadows.shadowOf((android.webkit.WebView) main.findViewById(R.id.mWebView)).getLastLoadedUrl() != null, 5000));
        View web = main.findViewById(R.id.mWebView);
        assertEquals("http://paper.example/", Shadows.shadowOf((android.webkit.WebView) web).getLastLoadedUrl());
        assertTrue(web.isShown());
        // The expected cookie is computed with the app's own Algorithm.DesEncrypt over the user id
        // "1" and then URL-encoded. The check therefore follows whatever that method returns
        // rather than a fixed string.
        assertEquals("uid=" + java.net.URLEncoder.encode(com.belranex.nydaily.network.Algorithm.DesEncrypt("1", "XXXXXXXX"), "UTF-8"),
                android.webkit.CookieManager.getInstance().getCookie("paper.example"));
    }

    @Test
    public void newerVersionIsOfferedUntilNeverAgain() {
        // Adds a version row 520 for mobile type 1. Launching the main screen must then offer the
        // update, with its description text in the dialog.
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("mobiletype", 1);
        v.put("versions", "520");
        v.put("bewrite", "新增电子报");
        v.put("url", "http://127.0.0.1/app.apk");
        backend.BackendStub.insert("versions", v);
        try {
            MainActivity main = main();
            assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("新增电子报"), 10000));
            assertTrue(Screens.tap(main, "立即更新"));
            Intent update = Shadows.shadowOf(main).getNextStartedActivity();
            // Choosing update must hand the apk URL to a VIEW intent.
            assertEquals(Intent.ACTION_VIEW, update.getAction());
            assertEquals("http://127.0.0.1/app.apk", update.getDataString());
            main.finish();
            MainActivity later = main();
            assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("新增电子报"), 10000));
            assertTrue(Screens.tap(later, "不再提醒"));
            // Choosing not to be reminded stores "520" as a string under "versioncode". This is a
            // different key from the int "versionCode" that main() sets.
            assertEquals("520", SPUtils.getInstance().getString("versioncode"));
            later.finish();
            MainActivity again = main();
            // The result is ignored on purpose. The wait only gives the dialog time to appear
            // before checking that it did not.
            Screens.waitFor(() -> Screens.shows(again, "南阳发布春季出行指南"), 10000);
            assertFalse(Screens.dialogTexts().contains("新增电子报"));
        } finally {
            backend.BackendStub.remove("versions", v);
        }
    }

    @Test
    public void popupAdShowsAndDoubleBackLeaves() {
        MainActivity main = main();
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("×"), 10000));
        // The first back press while the popup is up must not finish the activity; the second one
        // must.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
    @Test
    public void skippingBeforeTheAdsAnswerGoesOn() {
        // Only create has run, so the skip button is clicked before start and resume. At that
        // point the ad requests cannot have been answered.
        org.robolectric.android.controller.ActivityController<SplashActivity> c = org.robolectric.Robolectric.buildActivity(SplashActivity.class).create();
        c.get().findViewById(R.id.countDownView).performClick();
        c.start().resume();
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("同意"), 3000));
        // Declining the privacy dialog finishes the splash without starting any screen.
        assertTrue(Screens.tap(c.get(), "不同意"));
        assertTrue(c.get().isFinishing());
        assertNull(Shadows.shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void refusedPermissionsAskAgainOrLeave() {
        // Overrides the grant from @Before. The splash must then request three permissions, and
        // the test replies with all three denied by calling the result callback directly.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity splash = splash();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(splash).getLastRequestedPermission();
        assertEquals(3, asked.requestedPermissions.length);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertTrue(Screens.dialogTexts().contains("请授权相关权限哦~"));
        assertTrue(Screens.tap(splash, "欣然接受"));
        // A new PermissionsRequest object, compared by identity, shows that accepting the dialog
        // made the splash ask again.
        assertTrue(Screens.waitFor(() -> Shadows.shadowOf(splash).getLastRequestedPermission() != asked, 2000));
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // The tap itself is the condition, so it is retried until the refusal dialog's button
        // exists. Refusing then finishes the splash.
        assertTrue(Screens.waitFor(() -> Screens.tap(splash, "残忍拒绝"), 2000));
        assertTrue(Screens.waitFor(splash::isFinishing, 2000));
    }

    @Test
    public void ePaperGoesBackSharesTheLinkAndSavesAPicture() {
        MainActivity main = main();
        assertTrue(Screens.tap(main, "读报"));
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.mWebView) != null, 5000));
        android.webkit.WebView web = main.findViewById(R.id.mWebView);
        org.robolectric.shadows.ShadowWebView shadow = Shadows.shadowOf(web);
        assertTrue(Screens.waitFor(() -> shadow.getLastLoadedUrl() != null, 5000));
        View back = main.findViewById(R.id.mBackIB);
        // Calling the client's onPageFinished with canGoBack set makes the fragment show its back
        // button. With canGoBack cleared the button becomes INVISIBLE again.
        shadow.setCanGoBack(true);
        shadow.getWebViewClient().onPageFinished(web, "http://paper.example/page2");
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        shadow.setCanGoBack(false);
        shadow.getWebViewClient().onPageFinished(web, "http://paper.example/");
        assertEquals(View.INVISIBLE, back.getVisibility());
        View page = main.getSupportFragmentManager().findFragmentByTag("EPaperFragment").getView();
        shadow.setCanGoBack(true);
        // With history available, the fragment view consumes the back key and calls goBack a
        // second time.
        assertTrue(page.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK)));
        assertEquals(2, shadow.getGoBackInvocations());
        shadow.setCanGoBack(false);

        main.findViewById(R.id.mShareIB).performClick();
        assertTrue(Screens.waitFor(() -> Screens.tap(main, "复制链接"), 3000));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Copying from the share menu must put the web view's current URL on the clipboard.
        assertEquals(web.getUrl(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        String picture = System.getProperty("nydaily.picurl") + "img/epaper1.png";
        // Fakes a long press on an image. The popup list's item 1 must be the save entry, and
        // choosing it must end with the success toast.
        shadow.setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, picture));
        assertTrue(shadow.getOnLongClickListener().onLongClick(web));
        android.widget.ListView items = (android.widget.ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        assertEquals("保存图片", items.getAdapter().getItem(1));
        items.performItemClick(null, 1, 0);
        assertTrue(Screens.waitFor(() -> "图片保存相册成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
        // Item 0 leads to the same share choice. Its copy entry now puts the picture URL on the
        // clipboard.
        assertTrue(shadow.getOnLongClickListener().onLongClick(web));
        ((android.widget.ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 0, 0);
        assertTrue(Screens.waitFor(() -> Screens.tap(main, "复制链接"), 3000));
        assertEquals(picture, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
    @Test
    public void withoutWelcomeAdsTheSplashGoesOn() {
        // Collects the welcome ads into a separate list first and removes them in a second loop.
        // The finally block puts the same rows back.
        java.util.List<Map<String, Object>> ads = new java.util.ArrayList<>();
        for (Map<String, Object> ad : backend.BackendStub.rows("ads")) {
            if ("welcomead".equals(ad.get("adtype"))) ads.add(ad);
        }
        for (Map<String, Object> ad : ads) backend.BackendStub.remove("ads", ad);
        try {
            splash();
            assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("同意"), 10000));
        } finally {
            for (Map<String, Object> ad : ads) backend.BackendStub.insert("ads", ad);
        }
    }

    @Test
    public void ePaperOpensOtherSitesOutsideTheApp() {
        MainActivity main = main();
        assertTrue(Screens.tap(main, "读报"));
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.mWebView) != null, 5000));
        android.webkit.WebView web = main.findViewById(R.id.mWebView);
        android.webkit.WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        // A page on the e-paper host stays in the web view.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://paper.example/page2"));
        // Drains every started intent so the next one read must come from the other-site link.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) { }
        // A link to another host is taken over and opened with a VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://other.example/a.html"));
        Intent browser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://other.example/a.html", browser.getDataString());
    }

    @Test
    public void aTabWithoutItsServiceIsSkippedAndMineComesBackAfterRecreation() {
        // Removes the square service from the router, so tapping that tab must leave the main
        // screen running. finally adds the same service object back.
        String name = cmj.componentservice.square.SquareService.class.getSimpleName();
        com.luojilab.component.componentlib.router.Router router = com.luojilab.component.componentlib.router.Router.getInstance();
        Object square = router.getService(name);
        router.removeService(name);
        try {
            MainActivity main = main();
            assertTrue(Screens.tap(main, "广场"));
            assertFalse(main.isFinishing());
        } finally {
            router.addService(name, square);
        }
        org.robolectric.android.controller.ActivityController<MainActivity> c = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Screens.tap(c.get(), "我"));
        assertTrue(Screens.waitFor(() -> Screens.shows(c.get(), "清除缓存"), 10000));
        // After recreation the fragments are found by their service class names. The news tab must
        // be hidden and the mine tab, selected before, shown again.
        c.recreate();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.support.v4.app.FragmentManager fm = c.get().getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag(cmj.componentservice.news.NewsService.class.getSimpleName()).isHidden());
        assertFalse(fm.findFragmentByTag(cmj.componentservice.mine.MineService.class.getSimpleName()).isHidden());
    }
}
