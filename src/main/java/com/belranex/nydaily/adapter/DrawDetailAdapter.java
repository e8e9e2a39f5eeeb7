package com.belranex.nydaily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetDrawDetailRsp;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖品一览：奖项名称、奖品、数量、图片。
 */
public class DrawDetailAdapter extends BaseAdapter {
    private List<GetDrawDetailRsp.AwardInfoBean> list = new ArrayList<GetDrawDetailRsp.AwardInfoBean>();

    public void addData(List<GetDrawDetailRsp.AwardInfoBean> data) {
        list = data == null ? new ArrayList<GetDrawDetailRsp.AwardInfoBean>() : data;
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_draw_detail_item, parent, false);
        GetDrawDetailRsp.AwardInfoBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.awardname)).setText(bean.awardname);
        ((TextView) convertView.findViewById(R.id.goodsname)).setText(bean.goodsname);
        ((TextView) convertView.findViewById(R.id.awardcount)).setText(bean.awardcount + "份");
        GlideTools.Glide(parent.getContext(), bean.goodsimg, (ImageView) convertView.findViewById(R.id.img), R.drawable.moren_icon);
        return convertView;
    }
}
