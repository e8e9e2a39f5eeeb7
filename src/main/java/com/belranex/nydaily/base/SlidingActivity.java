/*
 * Watches touches before they reach the views: a press within 24dp of the left edge starts
 * tracking, a mostly vertical move beyond the touch slop stops it, and a release far enough to the
 * right calls onBackPressed and consumes the event.
 */
package com.belranex.nydaily.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 可以右滑返回的页面基类：从屏幕左边缘向右滑过三分之一屏宽即关闭页面
 */
public class SlidingActivity extends AppCompatActivity {

    //左边缘可以开始滑动的宽度（dp）
    private static final int EDGE_DP = 24;

    private boolean tracking;
    private float downX, downY;
    private int edgePx;
    private int touchSlop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts the edge width to pixels once, e.g. 24dp at density 3.0 is 72px.
        edgePx = (int) (EDGE_DP * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // A touch starting farther right never becomes a back gesture.
                tracking = downX <= edgePx;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX) && Math.abs(ev.getY() - downY) > touchSlop) {
                    //竖向滑动，不是返回手势
                    tracking = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    tracking = false;
                    float dx = ev.getX() - downX;
                    int width = getResources().getDisplayMetrics().widthPixels;
                    // Needs more than a third of the screen width and more horizontal than
                    // vertical travel; e.g. on a 1080px wide screen dx must exceed 360px.
                    if (dx > width / 3f && dx > Math.abs(ev.getY() - downY)) {
                        onBackPressed();
                        // The up event is consumed here and is not dispatched to the views.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
        // Every other event, and any release that is not a back swipe, still reaches the views as
        // usual.
        return super.dispatchTouchEvent(ev);
    }
}
