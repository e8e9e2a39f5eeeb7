/*
 * Lists prize winners in a RecyclerView, one layout_winner_item row per award entry showing grade,
 * winner name, winning number and time. addData swaps in the given list and redraws every row,
 * while ViewHolder looks up the four text views once per row view.
 */
package com.belranex.nydaily.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetWinnerRsp;

import java.util.ArrayList;

/**
 * 中奖名单：奖项、中奖人、中奖号码、中奖时间。
 */
public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before any data arrives.
     */
    private ArrayList<GetWinnerRsp.awardlist> array = new ArrayList<GetWinnerRsp.awardlist>();

    /**
     * Replaces rather than appends and keeps the caller's list object itself, so later changes by
     * the caller show after the next notify; a null argument becomes an empty list so array is
     * never null.
     */
    public void addData(ArrayList<GetWinnerRsp.awardlist> datas) {
        array = datas == null ? new ArrayList<GetWinnerRsp.awardlist>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_winner_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetWinnerRsp.awardlist bean = array.get(position);
        holder.grade.setText(bean.grade);
        holder.username.setText(bean.username);
        holder.winnernumber.setText(bean.winnernumber);
        holder.winningtime.setText(bean.winningtime);
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    /**
     * Caches the four TextViews so onBindViewHolder does not search the row view each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView grade, username, winnernumber, winningtime;

        ViewHolder(View itemView) {
            super(itemView);
            grade = itemView.findViewById(R.id.grade);
            username = itemView.findViewById(R.id.username);
            winnernumber = itemView.findViewById(R.id.winnernumber);
            winningtime = itemView.findViewById(R.id.winningtime);
        }
    }
}
