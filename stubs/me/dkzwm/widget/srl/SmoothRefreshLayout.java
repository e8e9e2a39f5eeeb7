/* Stand-in for SmoothRefreshLayout (me.dkzwm): wraps one content view; pulling the content down past
 * a threshold while it is at its top (or autoRefresh()) starts a refresh and calls
 * onRefreshBegin(true); refreshComplete() closes it and calls onRefreshComplete. */
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SmoothRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        /** isRefresh: true for a refresh (pull down), false for a load-more. */
        void onRefreshBegin(boolean isRefresh);

        void onRefreshComplete(boolean isSuccessful);
    }

    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean disableRefresh;
    /**
     * This flag is only stored and read back: nothing here starts a load-more, so
     * onRefreshBegin(false) is never called, whereas the library loads more on an upward pull at
     * the content's end when load-more is not disabled.
     */
    private boolean disableLoadMore = true;
    private boolean dragging;
    private float downY;
    private float offset;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        header.setTranslationY(-headerHeight);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    public <T extends OnRefreshListener> void setOnRefreshListener(T listener) {
        this.listener = listener;
    }

    public void setDisableRefresh(boolean disable) {
        disableRefresh = disable;
    }

    public boolean isDisabledRefresh() {
        return disableRefresh;
    }

    public void setDisableLoadMore(boolean disable) {
        disableLoadMore = disable;
    }

    public boolean isDisabledLoadMore() {
        return disableLoadMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public TextView getHeaderView() {
        return header;
    }

    public boolean autoRefresh() {
        return autoRefresh(true);
    }

    public boolean autoRefresh(boolean atOnce) {
        if (refreshing || disableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    public void refreshComplete() {
        refreshComplete(true);
    }

    public void refreshComplete(boolean isSuccessful) {
        boolean was = refreshing;
        refreshing = false;
        header.setText("下拉刷新");
        // The header and content jump straight back to rest with no animation, where the library
        // scrolls them back smoothly.
        setOffset(0);
        if (was && listener != null) {
            listener.onRefreshComplete(isSuccessful);
        }
    }

    private void startRefresh() {
        refreshing = true;
        header.setText("正在刷新...");
        setOffset(headerHeight);
        if (listener != null) {
            listener.onRefreshBegin(true);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                return child;
            }
        }
        return null;
    }

    private void setOffset(float value) {
        offset = Math.max(0, value);
        header.setTranslationY(offset - headerHeight);
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private boolean contentAtTop() {
        View content = content();
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disableRefresh || refreshing) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && contentAtTop()) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (disableRefresh || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || (ev.getY() - downY > touchSlop && contentAtTop())) {
                    dragging = true;
                    setOffset((ev.getY() - downY) / 2);
                    header.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
                    return true;
                }
                break;
            default:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight) {
                        startRefresh();
                    } else {
                        setOffset(0);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
