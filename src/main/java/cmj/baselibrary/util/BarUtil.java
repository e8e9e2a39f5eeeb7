/*
 * Moves a view down or back up by the status bar height. It uses the top margin when the layout
 * params support margins and the top padding otherwise.
 */
package cmj.baselibrary.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 为沉浸式状态栏预留高度
 */
public class BarUtil {

    /**
     * add 为 true 时给 view 的上边距加上状态栏高度，false 时减去
     */
    public static void addMarignTopStatusHeight(View view, boolean add) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int height = StatusBarUtil.getStatusBarHeight(view.getContext());
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            // Subtracting clamps at zero, so margin 10 with height 24 becomes 0. Calls are not
            // idempotent: adding twice adds the height twice.
            mlp.topMargin = add ? mlp.topMargin + height : Math.max(0, mlp.topMargin - height);
            view.setLayoutParams(mlp);
        } else {
            // Padding follows the same add-or-clamp rule, and the other three sides keep their
            // values.
            view.setPadding(view.getPaddingLeft(), add ? view.getPaddingTop() + height : Math.max(0, view.getPaddingTop() - height),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
