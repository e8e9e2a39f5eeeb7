/*
 * Vertical list layout that never scrolls itself, so the scrolling container around it handles the
 * drag gestures.
 */
package com.belranex.nydaily.tools;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在可滚动容器中的列表用：按全部内容测量高度，列表自身不再竖向滚动
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    public SyLinearLayoutManager(Context context) {
        super(context);
        // Auto-measure lets the list measure all of its content to set its height.
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
