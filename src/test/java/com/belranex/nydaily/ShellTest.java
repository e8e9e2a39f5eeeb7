package com.belranex.nydaily;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.belranex.nydaily.mall.MallActivity;
import com.belranex.nydaily.news.NewsDetailsActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The other version's shell: welcome ad and countdown, the tab host with its fragments, the mall and push extras. */
@RunWith(AppRunner.class)
public class ShellTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void grant() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static WelcomeActivity welcome(boolean seenVersion) {
        SPUtil.put(app(), "isFirstRun", seenVersion ? VersionName.getVersionName(app()) : "");
        WelcomeActivity w = Screens.launch(new Intent(app(), WelcomeActivity.class));
        ImageView ad = (ImageView) w.findViewById(R.id.ad);
        assertTrue(Screens.settle(() -> ad.getDrawable() != null, 10000));
        assertEquals(View.VISIBLE, w.findViewById(R.id.countDownView).getVisibility());
        return w;
    }

    private static String started(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void welcomeOpensMainWhoseTabsAndMallWork() {
        WelcomeActivity w = welcome(true);
        w.findViewById(R.id.countDownView).performClick();
        MainActivity main = (MainActivity) Screens.next(w);
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "南阳发布春季出行指南"), 10000));
        main.findViewById(R.id.square).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "公交查询"), 10000));
        main.findViewById(R.id.goverment).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "市交通运输局"), 10000));
        main.findViewById(R.id.mime).performClick();
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "清除缓存"), 10000));

        main.findViewById(R.id.mall).performClick();
        ShadowActivity shadow = Shadows.shadowOf(main);
        Intent toMall = shadow.peekNextStartedActivityForResult().intent;
        MallActivity mall = (MallActivity) Screens.next(main);
        assertTrue(Screens.waitFor(() -> Screens.shows(mall, "西峡香菇礼盒"), 10000));
        mall.onBackPressed();
        shadow.receiveResult(toMall, Shadows.shadowOf(mall).getResultCode(), null);
        assertTrue(((RadioButton) main.findViewById(R.id.mime)).isChecked());
        assertTrue(Screens.waitFor(() -> Screens.shows(main, "清除缓存") && !Screens.shows(main, "市交通运输局"), 5000));
    }

    @Test
    public void adTapOpensMainThenTheAdPageAndFirstRunOpensGuide() {
        WelcomeActivity w = welcome(true);
        w.findViewById(R.id.ad).performClick();
        Intent web = Shadows.shadowOf(w).getNextStartedActivity();
        assertEquals(ReaderWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/ad/welcome1.html"));
        assertEquals(MainActivity.class.getName(), started(w));

        WelcomeActivity first = welcome(false);
        assertTrue(Screens.waitFor(first::isFinishing, 10000));
        assertEquals(GuideActivity.class.getName(), started(first));
        assertEquals(VersionName.getVersionName(app()), SPUtil.get(app(), "isFirstRun", ""));
    }

    @Test
    public void pushExtrasOpenTheirDetail() {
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
    }
}
