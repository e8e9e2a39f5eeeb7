package com.belranex.nydaily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetProjectDetialRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题头部的栏目格子：每格一个栏目名，位置与专题分组一一对应
 */
public class ProjectHeaderGridAdapter extends BaseAdapter {

    private List<GetProjectDetialRsp.ColumnBean> columns = new ArrayList<>();

    public void notifyData(List<GetProjectDetialRsp.ColumnBean> columns) {
        this.columns = columns == null ? new ArrayList<GetProjectDetialRsp.ColumnBean>() : columns;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public GetProjectDetialRsp.ColumnBean getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_project_header_grid_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.project_column)).setText(getItem(position).columnname);
        return convertView;
    }
}
