/*
 * Base class for ListView and GridView adapters: subclasses supply a row layout and a bind method.
 * getView inflates a row only when no row is offered for reuse, then calls bind on it.
 */
package com.belranex.nydaily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List/grid rows from a list, each row (itemLayout) filled by bind.
 */
public abstract class RowsAdapter<T> extends BaseAdapter {
    protected List<T> list;
    private final int itemLayout;

    protected RowsAdapter(int itemLayout, List<T> list) {
        this.itemLayout = itemLayout;
        this.list = list == null ? new ArrayList<T>() : list;
    }

    protected abstract void bind(View v, T bean, int position);

    /** Shows rows (null = none). */
    public void setRows(List<T> rows) {
        // The given list is kept as it is, not copied.
        list = rows == null ? new ArrayList<T>() : rows;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay stable when rows change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows keep whatever the previous bind set, so bind must set every field and
        // listener it touches.
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        bind(convertView, list.get(position), position);
        return convertView;
    }
}
