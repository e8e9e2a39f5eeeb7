/*
 * Shows a swipeable, auto-advancing carousel of images, with a bottom strip holding an optional
 * title and a dot or page-number indicator. Configure it with the chained setters, then call
 * start(), or call update(), which sets the data and calls start(). start rebuilds the indicator,
 * installs a new adapter over mItems, paints position 0 and schedules auto-play. Page changes from
 * swiping or auto-play both go through showPosition to refresh the title and indicator, and page
 * clicks are reported by index through OnBannerListener.
 */
package cmj.baselibrary.weight.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：update(条目, 标题) 后 start() 显示；自动轮播（startAutoPlay / stopAutoPlay），
 * 底部显示标题和圆点指示器，点击回调 OnBannerListener
 */
public class Banner extends FrameLayout {

    //样式：1 圆点，2 数字，3 数字+标题，4 圆点+标题，5 圆点+标题（内嵌）
    public static final int CIRCLE_INDICATOR = 1;
    /**
     * Only styles 3, 4 and 5 show the title, and only 2 and 3 use a page-number indicator instead
     * of dots; the shown code treats 4 and 5 the same.
     */
    public static final int NUM_INDICATOR = 2;
    public static final int NUM_INDICATOR_TITLE = 3;
    public static final int CIRCLE_INDICATOR_TITLE = 4;
    public static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;
    //指示器位置：5 左，6 中，7 右
    public static final int LEFT = 5;
    /**
     * These values overlap the style constants numerically, so they mean something only to
     * setIndicatorGravity; any value other than LEFT or RIGHT centres the indicator.
     */
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    /**
     * Milliseconds between automatic page changes, and also before the first one after
     * startAutoPlay.
     */
    private static final long DELAY = 3000L;

    private final ViewPager mViewPager;
    private final LinearLayout mBottom;
    private final TextView mTitle;
    private final LinearLayout mIndicator;
    /**
     * Page items; the image loader takes a news result's image or any other item's toString as the
     * URL.
     */
    private final List<Object> mItems = new ArrayList<>();
    /**
     * Matched to items by index; missing or null entries show an empty title.
     */
    private final List<String> mTitles = new ArrayList<>();
    private BannerImageLoader mImageLoader = new BannerImageLoader();
    private OnBannerListener mListener;
    private int mBannerStyle = CIRCLE_INDICATOR;
    private int mIndicatorGravity = CENTER;
    /**
     * Set by startAutoPlay and cleared by stopAutoPlay; mPlay checks it on every run, so a tick
     * does nothing once play is stopped.
     */
    private boolean mAutoPlay;

    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            // Stops the loop when play is off or there is nothing to rotate; with 0 items the
            // modulo below would divide by zero.
            if (!mAutoPlay || mItems.size() <= 1) return;
            // Advances one page and wraps around: with 3 items, page 2 goes to (2 + 1) % 3 = 0,
            // animated.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mItems.size(), true);
            // Reposts itself, so one runnable drives the whole loop.
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // The pager is built in code, so it gets a unique generated id, which view state saving
        // relies on.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int pad = dp(8);
        mBottom = new LinearLayout(context);
        mBottom.setOrientation(LinearLayout.HORIZONTAL);
        mBottom.setGravity(Gravity.CENTER_VERTICAL);
        // At density 2, pad is 16 px left and right and 8 px top and bottom.
        mBottom.setPadding(pad, pad / 2, pad, pad / 2);
        mBottom.setBackgroundColor(Color.parseColor("#44000000"));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setSingleLine(true);
        // Width 0 with weight 1 lets the title take whatever space the indicator leaves.
        mBottom.addView(mTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mBottom.addView(mIndicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(mBottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change, from a swipe or from mPlay, refreshes the title and
                // indicator.
                showPosition(position);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Banner setIndicatorPaddingBottom(int padding) {
        // Changes only the bottom padding, keeping the left, top and right padding set in the
        // constructor.
        mBottom.setPadding(mBottom.getPaddingLeft(), mBottom.getPaddingTop(), mBottom.getPaddingRight(), padding);
        return this;
    }

    public Banner setBannerStyle(int style) {
        // Only stored; the new style takes effect at the next start().
        mBannerStyle = style;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        // Like the style, applied at the next start().
        mIndicatorGravity = gravity;
        return this;
    }

    public Banner setImageLoader(BannerImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setImages(List<?> items) {
        // Copies the items into the banner's own list; null leaves it empty. start() rebuilds the
        // pages and indicator from it.
        mItems.clear();
        if (items != null) mItems.addAll(items);
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        mTitles.clear();
        // Copies the titles; null leaves none, so every page's title is empty.
        if (titles != null) mTitles.addAll(titles);
        return this;
    }

    /**
     * 换新数据并重新显示
     */
    public void update(List<?> items, List<String> titles) {
        setImages(items);
        setBannerTitles(titles);
        start();
    }

    public void update(List<?> items) {
        update(items, null);
    }

    public Banner start() {
        boolean showTitle = mBannerStyle == CIRCLE_INDICATOR_TITLE || mBannerStyle == CIRCLE_INDICATOR_TITLE_INSIDE
                || mBannerStyle == NUM_INDICATOR_TITLE;
        mTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        mBottom.setGravity(Gravity.CENTER_VERTICAL | (mIndicatorGravity == LEFT ? Gravity.START
                : mIndicatorGravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL));
        // Must run before showPosition, which either colours the dots built here or fills the
        // number text.
        buildIndicator();
        // A new adapter makes the pager read mItems again; showPosition(0) then paints the first
        // page.
        mViewPager.setAdapter(new BannerAdapter());
        showPosition(0);
        // Also restarts the timer, so every start() or update() resumes auto-play.
        startAutoPlay();
        return this;
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void startAutoPlay() {
        // Removing first keeps at most one pending tick, so repeated calls do not speed up the
        // rotation.
        removeCallbacks(mPlay);
        mAutoPlay = true;
        // With 0 or 1 item the flag is set but nothing is posted; a later start() with more items
        // posts again.
        if (mItems.size() > 1) postDelayed(mPlay, DELAY);
    }

    public void stopAutoPlay() {
        mAutoPlay = false;
        removeCallbacks(mPlay);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick when the view leaves the window; mAutoPlay is left as it is, so
        // play resumes only through another startAutoPlay or start call.
        removeCallbacks(mPlay);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        // Number styles use a single TextView, and showPosition detects this mode by that lone
        // TextView child.
        if (mBannerStyle == NUM_INDICATOR || mBannerStyle == NUM_INDICATOR_TITLE) {
            TextView num = new TextView(getContext());
            num.setTextColor(Color.WHITE);
            mIndicator.addView(num);
            return;
        }
        // One 6dp dot per item with 3dp on each side; showPosition sets their colours.
        int size = dp(6);
        for (int i = 0; i < mItems.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            mIndicator.addView(dot, lp);
        }
    }

    private void showPosition(int position) {
        // Falls back to an empty title when the titles list is shorter than the items or holds
        // null at this position.
        mTitle.setText(position < mTitles.size() && mTitles.get(position) != null ? mTitles.get(position) : "");
        if (mIndicator.getChildCount() == 1 && mIndicator.getChildAt(0) instanceof TextView) {
            ((TextView) mIndicator.getChildAt(0)).setText((position + 1) + "/" + mItems.size());
            return;
        }
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // Each dot gets a new oval drawable, opaque white for the current page and translucent
            // white for the others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#88FFFFFF"));
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * Creates one ImageView per page through the image loader, adds it when the pager asks and
     * removes it when the pager drops it; the view itself is the page key.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = mImageLoader.createImageView(getContext());
            mImageLoader.displayImage(getContext(), mItems.get(position), imageView);
            imageView.setOnClickListener(v -> {
                // Each page captures its own position, so the listener gets the clicked item's
                // index; with no listener, clicks are ignored.
                if (mListener != null) mListener.OnBannerClick(position);
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Page click callback, given the index in the item list.
     */
    public interface OnBannerListener {
        void OnBannerClick(int position);
    }
}
