/*
 * Binds red packet rows from its own final list, which both entry points clear and refill from the
 * given data. The disabled flag belongs to the whole adapter, not to each item, so one call sets
 * the style of every row.
 */
package com.belranex.nydaily.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetOnlineshopMyredpacketRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's red packets: amount, name, condition and validity. Used or expired ones
 * (addDisabledData with true) are shown grey. Each call replaces the list.
 */
public class RedpacketListAdpter extends RecyclerView.Adapter<RedpacketListAdpter.Holder> {
    private final List<GetOnlineshopMyredpacketRsp> list = new ArrayList<>();
    private boolean disabled;

    public void addData(List<GetOnlineshopMyredpacketRsp> data) {
        // addData is the enabled case and resets the flag to false.
        addDisabledData(data, false);
    }

    public void addDisabledData(List<GetOnlineshopMyredpacketRsp> data, boolean disabled) {
        this.disabled = disabled;
        // Entries are copied into the adapter's list, so later edits to the caller's list are not
        // shown; null leaves the list empty.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_redpacket_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GetOnlineshopMyredpacketRsp item = list.get(position);
        holder.price.setText("¥" + item.price);
        holder.name.setText(item.name);
        holder.condition.setText(item.condition);
        holder.validperiod.setText(item.validperiod);
        // Only the price colour reflects the flag: grey when disabled, and otherwise the colour
        // parsed from the fixed hex string. Name, condition and validity look the same either way.
        holder.price.setTextColor(disabled ? Color.GRAY : Color.parseColor("#D6293A"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView price, name, condition, validperiod;

        Holder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            name = itemView.findViewById(R.id.name);
            condition = itemView.findViewById(R.id.condition);
            validperiod = itemView.findViewById(R.id.validperiod);
        }
    }
}
