package com.belranex.nydaily.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranex.nydaily.R;

import java.util.List;

/**
 * 支持金额网格；选中的格子高亮。
 */
public class WelfareAdapter extends BaseAdapter {
    private List<String> list;
    private int selected = 0;

    public WelfareAdapter(List<String> list) {
        this.list = list;
    }

    public void refreshdate(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_welfare_item, parent, false);
        TextView money = (TextView) convertView.findViewById(R.id.money);
        String s = list.get(position);
        money.setText(s.equals("其它") ? s : s + "元");
        money.setTextColor(position == selected ? Color.WHITE : Color.DKGRAY);
        money.setBackgroundColor(position == selected ? Color.parseColor("#E53935") : Color.parseColor("#EEEEEE"));
        return convertView;
    }
}
