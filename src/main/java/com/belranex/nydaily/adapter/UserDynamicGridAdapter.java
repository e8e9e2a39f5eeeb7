/*
 * Shows a grid of round avatar images, one per supporter entry, each a 32dp square loaded through
 * GlideTools with a default head drawable. setList refills a private copy and refreshes the grid,
 * and getList hands back that same copy.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetDynamicShareListBean;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * The faces of the people who liked a comment, in a grid. getList hands the whole list on (an
 * ArrayList, so it can travel in an Intent).
 */
public class UserDynamicGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The adapter's own list; setList copies into it, so the caller may change its list afterwards
     * without changing the grid.
     */
    private final ArrayList<GetDynamicShareListBean.SupportlistBean> list = new ArrayList<>();

    public UserDynamicGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears first, so null data leaves an empty grid rather than the old faces; the notify then
     * makes the grid redraw.
     */
    public void setList(List<GetDynamicShareListBean.SupportlistBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy; changing it directly skips the refresh that
     * setList does.
     */
    public List<GetDynamicShareListBean.SupportlistBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetDynamicShareListBean.SupportlistBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled ImageView when the grid offers one, otherwise builds a new one.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Converts 32dp to pixels each time, e.g. density 2.0 gives 64px square cells.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        GlideTools.GlideRound(getItem(position).portrait, view, R.drawable.dongtai_touxian);
        return view;
    }
}
