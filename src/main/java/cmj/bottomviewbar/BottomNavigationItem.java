/*
 * Immutable description of one bottom tab: the icon resource shown when selected, the drawable
 * shown when not, and the title. BottomNavigationBar reads these on every repaint of the tab.
 */
package cmj.bottomviewbar;

import android.graphics.drawable.Drawable;

/**
 * 底部栏的一项：选中图标（资源）、未选中图标、标题
 */
public class BottomNavigationItem {

    private final int mActiveIconRes;
    private final Drawable mInactiveIcon;
    private final String mTitle;

    public BottomNavigationItem(int activeIconRes, Drawable inactiveIcon, String title) {
        this.mActiveIconRes = activeIconRes;
        this.mInactiveIcon = inactiveIcon;
        this.mTitle = title;
    }

    public int getActiveIconRes() {
        return mActiveIconRes;
    }

    public Drawable getInactiveIcon() {
        return mInactiveIcon;
    }

    public String getTitle() {
        return mTitle;
    }
}
