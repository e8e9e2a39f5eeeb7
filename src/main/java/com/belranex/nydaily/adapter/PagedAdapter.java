/*
 * Base class for RecyclerView lists loaded page by page: subclasses supply a row layout and a bind
 * method, and notifyData collects the pages into datas. Rows use a bare ViewHolder, so bind looks
 * up its views on the row itself each time. opens is the shared tap handler that subclasses use to
 * start a detail page.
 */
package com.belranex.nydaily.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belranex.nydaily.slidingback.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list rows: page 1 replaces, later pages append; each row (itemLayout) is filled by bind.
 */
public abstract class PagedAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> datas = new ArrayList<>();
    private final int itemLayout;

    protected PagedAdapter(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    protected abstract void bind(View v, T rsp);

    public void notifyData(List<T> list, int pageIndex) {
        // Page 1 starts a new list and any other index appends, so two pages of 10 give 20 rows. A
        // null list adds nothing but still redraws.
        if (pageIndex == 1) {
            datas = new ArrayList<>();
        }
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, datas.get(position));
    }

    /** A tap on v opens intent. */
    public static void opens(View v, final Intent intent) {
        // The same Intent object is started on each tap. Subclasses build it in bind, so it always
        // holds the row's current extras.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.getInstance().startActivity(view.getContext(), intent);
            }
        });
    }
}
