/*
 * Lets the user drag the first child down at its top, or up at its bottom, to start a refresh or a
 * load-more. Touches are taken only after the finger passes the touch slop toward an edge the
 * content cannot scroll past. onTouchEvent then moves the content with translationY over a fixed
 * text tip. Releasing past triggerDistance calls the listener. The caller must then call
 * refreshFinish or loadmoreFinish, because new pulls stay blocked until reset returns the state to
 * INIT.
 */
package com.belranex.nydaily.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的布局：内容为布局中写在里面的第一个子控件（列表等），
 * 内容在顶部时下拉、在底部时上拉，松手超过一定距离即回调 OnRefreshListener；
 * 加载结束后调用 refreshFinish / loadmoreFinish（0 成功，其它失败）
 */
public class PullToRefreshLayout extends RelativeLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int INIT = 0;
    private static final int PULLING = 1;
    private static final int REFRESHING = 2;
    private static final int LOADING = 3;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener mListener;
    private View contentView;
    private TextView headView;
    private TextView footView;
    private int state = INIT;
    /**
     * downY anchors the slop check from ACTION_DOWN; lastY is the previous position, used for
     * step-by-step drag offsets.
     */
    private float downY, lastY;
    /**
     * Current translation of the content: positive while pulling down, negative while pulling up,
     * zero at rest.
     */
    private float offset;
    private int touchSlop;
    private int triggerDistance;
    private boolean pullDown;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels, which is 180 px on a density-3 screen; the same value is also the tip
        // height.
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is taken before ensureTips adds the two tips, so a tip never becomes the
        // content.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        ensureTips();
    }

    private void ensureTips() {
        if (headView == null) {
            headView = makeTip(ALIGN_PARENT_TOP);
            footView = makeTip(ALIGN_PARENT_BOTTOM);
        }
    }

    private TextView makeTip(int rule) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(14);
        // Each tip is as tall as the trigger distance and pinned to the top or bottom, so a pull
        // of exactly that distance uncovers it fully.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance);
        lp.addRule(rule);
        tv.setVisibility(View.GONE);
        addView(tv, lp);
        return tv;
    }

    private View content() {
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        return contentView;
    }

    private boolean canPullDown() {
        View v = content();
        // canScrollVertically(-1) is false when the content is already at its top, so a downward
        // drag may start a pull.
        return v != null && !v.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View v = content();
        return v != null && !v.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == REFRESHING || state == LOADING) {
            // While refreshing or loading, no touch is taken, so the content scrolls normally and
            // no new pull can start.
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not the last move, so slow drags still cross the
                // slop.
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    pullDown = true;
                    state = PULLING;
                    lastY = ev.getY();
                    // Returning true sends the rest of the gesture to onTouchEvent; lastY is moved
                    // here so the offset grows from this point.
                    return true;
                }
                if (dy < -touchSlop && canPullUp()) {
                    pullDown = false;
                    state = PULLING;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != PULLING) {
            return super.onTouchEvent(ev);
        }
        ensureTips();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half of the finger movement is applied: with triggerDistance 180 px, the finger
                // must travel 360 px to reach the release point.
                offset += (ev.getY() - lastY) / 2f;
                lastY = ev.getY();
                if (pullDown) {
                    // Clamped so that dragging back past the start cannot flip the direction of a
                    // pull.
                    offset = Math.max(0, offset);
                    headView.setVisibility(View.VISIBLE);
                    headView.setText(offset >= triggerDistance ? "释放立即刷新" : "下拉刷新");
                } else {
                    offset = Math.min(0, offset);
                    footView.setVisibility(View.VISIBLE);
                    footView.setText(-offset >= triggerDistance ? "释放立即加载" : "上拉加载更多");
                }
                move(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL is handled like a release, so a cancelled drag past the threshold
                // also starts a refresh or a load.
                if (pullDown && offset >= triggerDistance) {
                    autoRefresh();
                } else if (!pullDown && -offset >= triggerDistance) {
                    autoLoad();
                } else {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    private void move(float y) {
        View v = content();
        if (v != null) {
            v.setTranslationY(y);
        }
    }

    /**
     * 直接进入刷新（回调 onRefresh）
     */
    public void autoRefresh() {
        ensureTips();
        state = REFRESHING;
        // The content is parked exactly at the trigger distance so the whole head tip stays
        // visible; this also works when called from code without any drag.
        offset = triggerDistance;
        headView.setVisibility(View.VISIBLE);
        headView.setText("正在刷新...");
        move(offset);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /**
     * 直接进入加载更多（回调 onLoadMore）
     */
    public void autoLoad() {
        ensureTips();
        state = LOADING;
        offset = -triggerDistance;
        footView.setVisibility(View.VISIBLE);
        footView.setText("正在加载...");
        move(offset);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    /**
     * 刷新结束
     */
    public void refreshFinish(int refreshResult) {
        ensureTips();
        // The result text is set on the tip, and reset then hides the tip and moves the content
        // back to zero straight away.
        headView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        reset();
    }

    /**
     * 加载更多结束
     */
    public void loadmoreFinish(int refreshResult) {
        ensureTips();
        footView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        reset();
    }

    private void reset() {
        // Back to INIT, which lets onInterceptTouchEvent start new pulls again.
        state = INIT;
        offset = 0;
        move(0);
        if (headView != null) headView.setVisibility(View.GONE);
        if (footView != null) footView.setVisibility(View.GONE);
    }
}
