/*
 * Builds a row of equal-width tabs from the added items and keeps one of them selected.
 * initialise() inflates one tab view per item, then silently selects the first-selected position
 * clamped into range. After that, a tab click or selectTab selects by position, repaints every tab
 * and notifies the listener. mItems and mTabs are matched by index, so items added after
 * initialise() appear only after calling it again.
 */
package cmj.bottomviewbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：addItem 添加各项，initialise() 生成（选中 setFirstSelectedPosition 的一项，不回调）；
 * 点击或 selectTab(position) 切换并回调 OnTabSelectedListener
 */
public class BottomNavigationBar extends LinearLayout {

    private static final int ACTIVE_COLOR = Color.parseColor("#D6293A");
    private static final int INACTIVE_COLOR = Color.parseColor("#666666");

    private final List<BottomNavigationItem> mItems = new ArrayList<>();
    private final List<View> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mFirstSelectedPosition = 0;
    /**
     * -1 means nothing is selected yet, so the first real selection reports no unselected tab.
     */
    private int mSelectedPosition = -1;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        mItems.add(item);
        return this;
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener listener) {
        this.mListener = listener;
        return this;
    }

    public BottomNavigationBar setFirstSelectedPosition(int position) {
        this.mFirstSelectedPosition = position;
        return this;
    }

    public void initialise() {
        // Clearing the views, the tab list and the selection lets initialise run again and rebuild
        // from scratch.
        removeAllViews();
        mTabs.clear();
        mSelectedPosition = -1;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mItems.size(); i++) {
            View tab = inflater.inflate(R.layout.bottom_navigation_item, this, false);
            // Width 0 with weight 1 gives each tab an equal share of the bar.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            // A final copy of i for the click lambda to capture.
            final int position = i;
            tab.setOnClickListener(v -> selectTab(position));
            addView(tab, lp);
            mTabs.add(tab);
        }
        if (mItems.size() > 0) {
            // Clamps the start position: with 4 items, 7 becomes 3 and -2 becomes 0. callListener
            // is false, so nothing is reported; a later click on that same tab then reports a
            // reselect.
            select(Math.max(0, Math.min(mFirstSelectedPosition, mItems.size() - 1)), false);
        }
    }

    /**
     * 选中 position 并回调监听（已选中时回调 onTabReselected）
     */
    public void selectTab(int position) {
        select(position, true);
    }

    private void select(int position, boolean callListener) {
        // Out-of-range positions, including any before initialise, are ignored.
        if (position < 0 || position >= mTabs.size()) return;
        int old = mSelectedPosition;
        mSelectedPosition = position;
        for (int i = 0; i < mTabs.size(); i++) {
            // Repaints every tab so exactly the chosen one shows as active.
            bindTab(i, i == position);
        }
        if (!callListener || mListener == null) return;
        // Same tab again gives only onTabReselected; otherwise onTabUnselected for the previous
        // tab, if there was one, then onTabSelected.
        if (old == position) {
            mListener.onTabReselected(position);
        } else {
            if (old >= 0) mListener.onTabUnselected(old);
            mListener.onTabSelected(position);
        }
    }

    private void bindTab(int index, boolean active) {
        View tab = mTabs.get(index);
        BottomNavigationItem item = mItems.get(index);
        ImageView icon = tab.findViewById(R.id.bottom_navigation_icon);
        TextView title = tab.findViewById(R.id.bottom_navigation_title);
        if (active) {
            // Active state uses the resource id and inactive the drawable, as BottomNavigationItem
            // supplies them.
            icon.setImageResource(item.getActiveIconRes());
        } else {
            icon.setImageDrawable(item.getInactiveIcon());
        }
        title.setText(item.getTitle());
        title.setTextColor(active ? ACTIVE_COLOR : INACTIVE_COLOR);
        // setSelected lets any selector drawables in the tab layout follow the selection.
        tab.setSelected(active);
    }

    /**
     * Called only for selections made through a click or selectTab, never for the one made by
     * initialise.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
