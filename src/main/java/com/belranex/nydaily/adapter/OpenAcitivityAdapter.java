package com.belranex.nydaily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.tools.OpenActivityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页已添加的语音等附件列表（MoveAddBaseActivity 只声明、刷新它）。
 */
public class OpenAcitivityAdapter extends BaseAdapter {
    private List<OpenActivityBean> list = new ArrayList<OpenActivityBean>();

    public OpenAcitivityAdapter(List<OpenActivityBean> list) {
        if (list != null)
            this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hotsearch_item, parent, false);
        ((TextView) convertView.findViewById(R.id.key)).setText(list.get(position).getFileName());
        return convertView;
    }
}
