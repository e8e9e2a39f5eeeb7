package com.belranex.nydaily.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetGoodsListRsp;
import com.belranex.nydaily.square.RecommendGoodsDetailsActivity;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended goods under a finished payment: picture, name and price; a tap opens the goods.
 * addData gets the whole list each time.
 */
public class GoodsAdapter extends BaseAdapter {
    private List<GetGoodsListRsp> list = new ArrayList<>();

    public void addData(List<GetGoodsListRsp> list) {
        this.list = list == null ? new ArrayList<GetGoodsListRsp>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetGoodsListRsp getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_goods_item, parent, false);
        }
        final GetGoodsListRsp item = getItem(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(item.goodsname);
        ((TextView) convertView.findViewById(R.id.price)).setText("¥" + item.salePirce);
        GlideTools.Glide(parent.getContext(), item.pics, (ImageView) convertView.findViewById(R.id.img), R.drawable.banner_default);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), RecommendGoodsDetailsActivity.class);
                intent.putExtra(BaseConstant.SQUAREDETIAL_ID, item.goodsid);
                v.getContext().startActivity(intent);
            }
        });
        return convertView;
    }
}
