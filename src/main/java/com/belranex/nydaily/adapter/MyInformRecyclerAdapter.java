/*
 * Binds member notifications from MyBaseRecyclerAdapter's mList into rows of message and time. A
 * time string of at least ten characters is cut to its first ten. A shorter or missing one goes
 * through time, which turns the elapsed milliseconds into a label in a single coarse unit.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.base.MyBaseRecyclerAdapter;
import com.belranex.nydaily.responbean.GetMemberNotify;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MyInformRecyclerAdapter extends MyBaseRecyclerAdapter<GetMemberNotify> {


    public MyInformRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_inform_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GetMemberNotify bean = mList.get(position);
        viewHolder.message.setText(bean.message);

        // Ten characters cover a yyyy-MM-dd prefix of the pattern below. Null or shorter strings
        // fall through to time.
        if ((bean.addtime != null) && (bean.addtime.length() >= 10))
            viewHolder.time.setText(bean.addtime.substring(0, 10));
        else
            viewHolder.time.setText(time(bean.addtime));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView message, time;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            message = itemView.findViewById(R.id.message);
            time = itemView.findViewById(R.id.time);
        }
    }

    /**
     * The pattern time expects; this one instance is shared by every call on this adapter.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Returns a relative time label from elapsed milliseconds. 90 minutes gives "1小时前" and 45 days
     * gives "1月前". If parsing fails or there is no time, temp stays 0 and the result is "0分钟前".
     */
    String time(String updatetime) {
        // Stays 0 when parsing fails, so every unit computed below is then 0.
        long temp = 0;
        try {
            temp = System.currentTimeMillis() - format.parse(updatetime).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // 分
        long mins = temp / (1000 * 60);
        // 时
        long hours = temp / (1000 * 60 * 60);
        // 天
        long days = temp / (1000 * 60 * 60 * 24);

        // Months are 30-day blocks and years are 12 of those, so 390 days gives 13 months and 1
        // year.
        long month = days / 30;

        // The checks use strict greater-than. Exactly 60 minutes shows "60分钟前", exactly 24 hours
        // "24小时前", 30 days "30天前" and 12 months "12月前"; each next unit starts one step later.
        long years = month / 12;
        //判断时间
        if (month > 12)
            return years + "年前";
        else if (days > 30)
            return month + "月前";
        else if (hours > 24)
            return days + "天前";
        else if (mins > 60)
            return hours + "小时前";
        else
            return mins + "分钟前";
    }

}
