/*
 * Base for RecyclerView adapters that keep their own list of items: setList copies items in,
 * addAll appends, clear empties, and each then redraws every row; subclasses supply the view
 * holders and binding.
 */
package com.belranex.nydaily.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有一份自己的数据列表
 */
public abstract class MyBaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mList = new ArrayList<T>();

    public MyBaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the live list, not a copy; edits made through it need a notify call to show.
     */
    public List<T> getList() {
        return mList;
    }

    /**
     * 替换数据（复制一份，调用方之后修改自己的列表不影响这里）
     */
    public void setList(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加数据（加载更多）
     */
    public void addAll(List<T> list) {
        // A null list adds nothing, but the rows are still redrawn.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
