package com.belranex.nydaily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetHotSearchListBean;
import com.belranex.nydaily.responbean.GetInteractColumnlistRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索关键字网格；点击回调 hotListener.onClickItem(position)。
 */
public class HotSearchListAdapter extends BaseAdapter {
    private List<GetHotSearchListBean> array = new ArrayList<GetHotSearchListBean>();
    private GetInteractColumnlistRsp column;
    private hotListener listener;

    public interface hotListener {
        void onClickItem(int position);
    }

    public HotSearchListAdapter(GetInteractColumnlistRsp column, hotListener listener) {
        this.column = column;
        this.listener = listener;
    }

    public void notifyData(List<GetHotSearchListBean> datas) {
        array = datas == null ? new ArrayList<GetHotSearchListBean>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public GetHotSearchListBean getItem(int position) {
        return array.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hotsearch_item, parent, false);
        TextView key = (TextView) convertView.findViewById(R.id.key);
        key.setText(array.get(position).searchkey);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClickItem(position);
            }
        });
        return convertView;
    }
}
