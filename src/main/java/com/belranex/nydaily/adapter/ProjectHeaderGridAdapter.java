/*
 * Shows one column name per grid cell from GetProjectDetialRsp.ColumnBean items; notifyData
 * replaces the columns, and each cell's position is its index in that list.
 */
package com.belranex.nydaily.adapter;

import android.view.View;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetProjectDetialRsp;

import java.util.List;

/**
 * 专题头部的栏目格子：每格一个栏目名，位置与专题分组一一对应
 */
public class ProjectHeaderGridAdapter extends RowsAdapter<GetProjectDetialRsp.ColumnBean> {

    public ProjectHeaderGridAdapter() {
        super(R.layout.layout_project_header_grid_item, null);
    }

    public void notifyData(List<GetProjectDetialRsp.ColumnBean> columns) {
        setRows(columns);
    }

    @Override
    protected void bind(View v, GetProjectDetialRsp.ColumnBean bean, int position) {
        ((TextView) v.findViewById(R.id.project_column)).setText(bean.columnname);
    }
}
