/*
 * Renders the category column of a RecyclerView and marks the row whose cid equals checkedCid as
 * selected through setSelected, text colour and background. A tap does not change the selection:
 * it only reports the position, and the highlight moves when the caller calls check with a cid.
 * Both setList and check redraw every row, because a change of selection affects two rows.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetInstitutionsClasslistRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构分类列表（左栏）：选中的分类白底蓝字，点击交给 Listener（FragmentAllInstitu 再调 check 并加载该类机构）
 */
public class InstituClassRecyclerAdapter extends RecyclerView.Adapter<InstituClassRecyclerAdapter.ViewHolder> {

    public interface Listener {
        void onClick(int position);
    }

    private Context context;
    private Listener listener;
    private List<GetInstitutionsClasslistRsp> list = new ArrayList<>();
    /**
     * Starts at -1, so no row is marked until check is called, unless a category itself has cid
     * -1.
     */
    private int checkedCid = -1;

    public InstituClassRecyclerAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<GetInstitutionsClasslistRsp> data) {
        // The caller's list is kept as it is, not copied, so later changes to it show up at the
        // next redraw; null becomes an empty list.
        list = data == null ? new ArrayList<GetInstitutionsClasslistRsp>() : data;
        notifyDataSetChanged();
    }

    /**
     * 标记选中的分类
     */
    public void check(int cid) {
        checkedCid = cid;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gov_item_institu_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GetInstitutionsClasslistRsp bean = list.get(position);
        boolean checked = bean.cid == checkedCid;
        holder.name.setText(bean.cname);
        holder.name.setSelected(checked);
        // Colour and background are set in both branches because recycled holders keep the style
        // of the row they last showed.
        holder.name.setTextColor(context.getResources().getColor(checked ? R.color.gov_blue : R.color.gov_text));
        holder.itemView.setBackgroundColor(context.getResources().getColor(checked ? R.color.gov_checked_bg : R.color.gov_bg));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.gov_class_name);
        }
    }
}
