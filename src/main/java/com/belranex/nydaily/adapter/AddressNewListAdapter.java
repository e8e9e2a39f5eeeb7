/*
 * Shows a list of addresses in a RecyclerView and lets the user either edit one or pick one. The
 * host supplies rows through notifyData and a string through the constructor, and a row is checked
 * when that string ends with the row's address field. Tapping the edit icon opens
 * ActivityNewAddressChange with the row's bean. Tapping elsewhere on the row hands the row's
 * addressid back to the host Activity and closes it. Both click paths use the context saved from
 * the first parent in onCreateViewHolder, so that context must be an Activity for the row tap's
 * cast to succeed.
 */
package com.belranex.nydaily.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.mall.ActivityNewAddressChange;
import com.belranex.nydaily.responbean.GetOnlineshopMyaddresslist;

import java.util.List;

public class AddressNewListAdapter extends RecyclerView.Adapter<AddressNewListAdapter.ViewHolder>{

    /**
     * Stays null until notifyData is called, and getItemCount treats null as zero rows.
     */
    List<GetOnlineshopMyaddresslist> datas;
    /**
     * Compared by suffix with each row's address in onBindViewHolder; when it is null, no row is
     * checked.
     */
    public String name;
    Context context;
    public AddressNewListAdapter(String name){
        this.name=name;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        CheckedTextView is_select;
        TextView name;
        TextView phone;
        TextView is_moren;
        TextView address;
        ImageView xiugai;
        View layout;
        public ViewHolder(View item) {
            super(item);
            is_select= item.findViewById(R.id.is_select);
            name= item.findViewById(R.id.name);
            phone= item.findViewById(R.id.phone);
            is_moren= item.findViewById(R.id.is_moren);
            address= item.findViewById(R.id.address);
            xiugai= item.findViewById(R.id.xiugai);
            layout=item;
        }
    }

    @Override
    public AddressNewListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first parent's context is kept, and the click listeners start activities or
        // finish through it.
        if(context==null){
            context=parent.getContext();
        }
        return new AddressNewListAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_address_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(AddressNewListAdapter.ViewHolder holder, int position) {
        final GetOnlineshopMyaddresslist bean=datas.get(position);
        holder.name.setText(bean.receivename);
        holder.phone.setText(bean.mobilephone);
        // Joins the parts with single spaces in province, city, county, address order; a null part
        // shows as the text "null".
        holder.address.setText(bean.province+" "+bean.city+" "+bean.county+" "+bean.address);
        // Only an isdefault of 1 shows is_moren; any other value hides it.
        if(bean.isdefault==1){
            holder.is_moren.setVisibility(View.VISIBLE);
        }else{
            holder.is_moren.setVisibility(View.GONE);    
        }

        // This is a suffix test: name "Hill Road 12" matches address "Road 12". Both branches set
        // the state, because a recycled holder keeps the previous row's check.
        if(name!=null&&name.endsWith(bean.address)){
            holder.is_select.setChecked(true);
        }else{
            holder.is_select.setChecked(false);
        }
        // Listeners are rebuilt on every bind so they capture this row's bean rather than the bean
        // of a recycled row.
        holder.xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, ActivityNewAddressChange.class);
                intent.putExtra("GetUserAddressListBean",bean);
                context.startActivity(intent);
            }
        });
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result carries only addressid, with result code 0. The Activity finishes
                // right after, so a caller that started it for a result receives the id.
                Intent intent=new Intent();
                intent.putExtra("addressid",bean.addressid);
                ((Activity)context).setResult(0,intent);
                ((Activity)context).finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas==null?0:datas.size();
    }
    /**
     * Replaces the list reference and redraws every row, with no diffing.
     */
    public void notifyData(List<GetOnlineshopMyaddresslist> datas){
        this.datas=datas;
        notifyDataSetChanged();
    }
}
