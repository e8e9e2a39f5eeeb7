package com.evvovo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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

import java.util.LinkedHashMap;
import java.util.Map;

import cmj.baselibrary.util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: splash with its ads, privacy dialog and guide on a version's first run, the main screen's news and e-paper tabs. */
@RunWith(AppRunner.class)
public class StartTest {

    @Before
    public void grant() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Activity splash() {
        return Screens.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    static MainActivity main() {
        SPUtils.getInstance().put("versionCode", 511);
        Activity splash = splash();
        Screens.waitFor(splash::isFinishing, 10000);
        return (MainActivity) Screens.next(splash);
    }

    @Test
    public void firstRunShowsPrivacyAndGuideThenMainWithNews() {
        Activity splash = splash();
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("同意"), 10000));
        assertTrue(Screens.tap(splash, "同意"));
        Activity guide = Screens.next(splash);
        assertEquals(GuideActivity.class, guide.getClass());
        assertTrue(Screens.tap(guide, "立即体验"));
        assertEquals(511, SPUtils.getInstance().getInt("versionCode"));
        Activity main = Screens.next(guide);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "南阳发布春季出行指南"), 10000));
        assertTrue(Screens.shows(main, "要闻"));
    }

    @Test
    public void laterRunGoesStraightToMain() {
        SPUtils.getInstance().put("versionCode", 511);
        Activity splash = splash();
        assertTrue(Screens.waitFor(splash::isFinishing, 10000));
        assertFalse(Screens.dialogTexts().contains("同意"));
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welcomeAdIsShownAndSkipped() {
        Activity splash = splash();
        ImageView ad = splash.findViewById(R.id.mImageView);
        assertTrue(Screens.settle(() -> ad.getDrawable() != null, 10000));
        assertFalse(Screens.dialogTexts().contains("同意"));
        splash.findViewById(R.id.countDownView).performClick();
        Screens.settle(() -> false, 200);
        assertTrue(Screens.dialogTexts().contains("同意"));
    }

    @Test
    public void columnListLoadsAndLoadsMore() {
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
        int first = list.getAdapter().getItemCount();
        list.scrollToPosition(first - 1);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > first, 10000));
    }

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
    public void ePaperTabOpensThePaper() {
        MainActivity main = main();
        assertTrue(Screens.tap(main, "读报"));
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.mWebView) != null
                && Shadows.shadowOf((android.webkit.WebView) main.findViewById(R.id.mWebView)).getLastLoadedUrl() != null, 5000));
        View web = main.findViewById(R.id.mWebView);
        assertEquals("http://paper.example/", Shadows.shadowOf((android.webkit.WebView) web).getLastLoadedUrl());
        assertTrue(web.isShown());
    }

    @Test
    public void newerVersionIsOfferedUntilNeverAgain() {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("mobiletype", 1);
        v.put("versions", "520");
        v.put("bewrite", "新增电子报");
        v.put("url", "http://127.0.0.1/app.apk");
        backend.BackendStub.insert("versions", v);
        try {
            MainActivity main = main();
            assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("新增电子报"), 10000));
            assertTrue(Screens.tap(main, "不再提醒"));
            assertEquals("520", SPUtils.getInstance().getString("versioncode"));
            main.finish();
            MainActivity again = main();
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
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
