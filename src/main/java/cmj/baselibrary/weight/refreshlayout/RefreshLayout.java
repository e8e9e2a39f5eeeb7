/*
 * Subclasses SmoothRefreshLayout without adding behaviour; its three constructors forward to the
 * parent's, so it can be built in code or from XML.
 */
package cmj.baselibrary.weight.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 下拉刷新布局（应用统一样式）
 */
public class RefreshLayout extends SmoothRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
