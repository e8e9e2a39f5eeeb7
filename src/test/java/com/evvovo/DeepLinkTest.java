package com.evvovo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.mall.GoodsDetailsActivity;
import com.belranex.nydaily.news.NewsDetailsActivity;
import com.belranex.nydaily.news.NewsPictureDetailsActivity;
import com.belranex.nydaily.news.ProjectDetialActivity;
import com.belranex.nydaily.square.DrawDetailActivity;
import com.belranex.nydaily.square.LiveDetailsActivity;
import com.belranex.nydaily.square.ReaderWebviewActivity;
import com.belranex.nydaily.square.ShakeListActivity;
import com.belranex.nydaily.square.SquareActiveListActivity;
import com.belranex.nydaily.square.SquareLivelistActivity;
import com.evvovo.ui.MainActivity;
import com.evvovo.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cmj.app_square.ui.ShowListActivity;
import cmj.baselibrary.util.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Links into the splash: each scheme and each nyrb type opens its screen through the router; so does an ad. */
@RunWith(AppRunner.class)
public class DeepLinkTest {

    /**
     * Runs before every test so the three runtime permissions are already granted.
     * StartTest.refusedPermissionsAskAgainOrLeave shows that denying one makes the splash ask for
     * them instead of going on.
     */
    @Before
    public void grant() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The link travels as the intent data, as the system would deliver it. The component is set
     * explicitly because Screens.launch reads the class name from it.
     */
    private static Activity splash(String link) {
        return Screens.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** The screen the link opened (the splash has finished), checked for its class and the id extra it reads. */
    private static Intent opened(String link, Class<?> screen, String key, int id) {
        // Only setup has run here and no time has passed, so a link the splash understands must
        // finish it within create, start and resume.
        Activity splash = splash(link);
        assertTrue(link, splash.isFinishing());
        // peek leaves the started intent queued, so callers can still read it from the shadow.
        Intent i = Shadows.shadowOf(splash).peekNextStartedActivity();
        assertEquals(link, screen.getName(), i.getComponent().getClassName());
        // A null key skips the extra check for list screens. The -1 default makes a missing extra
        // fail the check, since every id passed here is 0 or more.
        if (key != null) assertEquals(link, id, i.getIntExtra(key, -1));
        return i;
    }

    private static void shows(String link, Class<?> screen, String key, int id, String text) {
        // Launches the target the splash chose and lets up to 10 s pass, so that screen can fetch
        // its item and render the title.
        Activity target = Screens.launch(opened(link, screen, key, id));
        assertTrue(link, Screens.waitFor(() -> Screens.shows(target, text), 10000));
    }

    @Test
    public void eachSchemeOpensItsScreen() {
        shows("nyrbnewsdetail://open?id=1001", NewsDetailsActivity.class, BaseConstant.NEWS_ID, 1001, "南阳发布春季出行指南");
        shows("nyrbatlasdetail://open?id=2001", NewsPictureDetailsActivity.class, BaseConstant.CONNECT_ID, 2001, "图集：白河春色");
        shows("nyrbspecialdetail://open?id=501", ProjectDetialActivity.class, ProjectDetialActivity.CONNECTID, 501, "美丽乡村行");
        shows("nyrblivedetail://open?id=4001", LiveDetailsActivity.class, "LiveID", 4001, "直播：市民运动会开幕式");
        shows("nyrbdrawdetail://open?id=901", DrawDetailActivity.class, DrawDetailActivity.DRAWID, 901, "南都书店");
        shows("nyrbmallgoods://open?id=1201", GoodsDetailsActivity.class, "goodsid", 1201, "西峡香菇礼盒");
        // The activity list takes no id, so only its class and a listed title are checked.
        shows("nyrbactivitylist://open?id=0", SquareActiveListActivity.class, null, 0, "最美家乡投票");
    }

    @Test
    public void eachNyrbTypeGoesWhereItNames() {
        // The `type` value alone chooses the screen. Both newsdetail and enrolldetail lead to
        // NewsDetailsActivity.
        opened("nyrb://open?type=newsdetail&id=1001", NewsDetailsActivity.class, BaseConstant.NEWS_ID, 1001);
        opened("nyrb://open?type=enrolldetail&id=1002", NewsDetailsActivity.class, BaseConstant.NEWS_ID, 1002);
        opened("nyrb://open?type=atlasdetail&id=2001", NewsPictureDetailsActivity.class, BaseConstant.CONNECT_ID, 2001);
        opened("nyrb://open?type=specialdetail&id=501", ProjectDetialActivity.class, ProjectDetialActivity.CONNECTID, 501);
        opened("nyrb://open?type=livedetail&id=4001", LiveDetailsActivity.class, "LiveID", 4001);
        opened("nyrb://open?type=livelist&id=0", SquareLivelistActivity.class, null, 0);
        opened("nyrb://open?type=drawdetail&id=901", DrawDetailActivity.class, DrawDetailActivity.DRAWID, 901);
        opened("nyrb://open?type=drawlist&id=0", ShakeListActivity.class, null, 0);
        opened("nyrb://open?type=showlist&id=0", ShowListActivity.class, null, 0);
        // Four list types share one screen.
        for (String t : new String[]{"activelist", "votelist", "surveylist", "enrolllist"})
            opened("nyrb://open?type=" + t + "&id=0", SquareActiveListActivity.class, null, 0);
        // A lone `fxuid` is forwarded as an int extra, here 7.
        Intent goods = opened("nyrb://open?type=mallgoods&id=1201&fxuid=7", GoodsDetailsActivity.class, "goodsid", 1201);
        assertEquals(7, goods.getIntExtra("fxuid", 0));
        // When `formoid` is also present, it is forwarded (8) and `fxuid` is left out entirely.
        Intent shared = opened("nyrb://open?type=mallgoods&id=1201&formoid=8&fxuid=7", GoodsDetailsActivity.class, "goodsid", 1201);
        assertEquals(8, shared.getIntExtra("formoid", 0));
        assertFalse(shared.hasExtra("fxuid"));
    }

    @Test
    public void popupAdOpensItsPage() {
        // The popup dialog is recognised by its close text "×". Tapping the ad image must open
        // ReaderWebviewActivity with the ad page in its `url` extra.
        MainActivity main = StartTest.main();
        assertTrue(Screens.waitFor(() -> Screens.dialogTexts().contains("×"), 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.mAdImage).performClick();
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ReaderWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/ad/popup1.html"));
    }

    @Test
    public void linkWithoutIdRunsTheNormalSplash() {
        // Storing 511 marks this version as already run, which skips the first-run dialog as in
        // StartTest.main.
        SPUtils.getInstance().put("versionCode", 511);
        // The link carries `newsid` rather than `id`. The splash therefore must not finish right
        // away; it runs its timer and then starts MainActivity.
        Activity splash = splash("nyrbnewsdetail://open?newsid=1001");
        assertFalse(splash.isFinishing());
        assertTrue(Screens.waitFor(splash::isFinishing, 10000));
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
