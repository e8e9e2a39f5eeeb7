/*
 * Shows a swipeable set of coloured pages built in code from TITLES and COLORS. The enter button
 * records the current version code and moves to the main screen. The pager adapter creates each
 * page as a plain TextView and uses that view itself as the page key.
 */
package com.evvovo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovo.R;

import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.DeviceUtils;
import cmj.baselibrary.util.SPUtils;

/**
 * 引导页：本版本第一次打开时显示。点“立即体验”记下当前版本号（SP 的 int "versionCode"），进入首页
 */
public class GuideActivity extends AppCompatActivity {

    /**
     * TITLES and COLORS are read with the same index, and getCount uses TITLES.length. Both arrays
     * must therefore have equal length; a missing colour makes instantiateItem throw.
     */
    private static final String[] TITLES = {"新闻资讯\n身边事 早知道", "数字读报\n随时随地读日报", "互动广场\n活动、直播、我秀"};
    private static final String[] COLORS = {"#D6293A", "#2F7BD9", "#2FA866"};

    private ViewPager mViewPager;
    private TextView mEnter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_guide);
        mViewPager = findViewById(R.id.mViewPager);
        mEnter = findViewById(R.id.mEnter);
        mViewPager.setAdapter(new GuideAdapter());
        // Only this button leaves the guide; no page-change listener is set on the pager.
        mEnter.setOnClickListener(v -> enterHome());
    }

    private void enterHome() {
        // The version code comes from DeviceUtils, so the saved value is whatever that helper
        // reports for this build.
        SPUtils.getInstance().put("versionCode", DeviceUtils.getVersionCode(this));
        ActivityUtil.startActivity(MainActivity.class);
        // finish() after starting MainActivity removes the guide from the back stack, so Back from
        // the main screen does not return here.
        finish();
    }

    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so key and view are compared by
            // identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(GuideActivity.this);
            page.setGravity(Gravity.CENTER);
            page.setText(TITLES[position]);
            page.setTextColor(Color.WHITE);
            page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // parseColor throws IllegalArgumentException on a malformed entry.
            page.setBackgroundColor(Color.parseColor(COLORS[position]));
            // The page is added to the container before it is returned; destroyItem removes the
            // same view object.
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
