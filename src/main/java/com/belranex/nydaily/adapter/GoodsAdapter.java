/*
 * Fills goods rows from GetGoodsListRsp items through RowsAdapter: the title, a price prefixed
 * with "¥", and a picture with banner_default as the placeholder. addData replaces the whole list
 * rather than appending to it. A tap starts RecommendGoodsDetailsActivity with the item's goodsid.
 */
package com.belranex.nydaily.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetGoodsListRsp;
import com.belranex.nydaily.square.RecommendGoodsDetailsActivity;
import com.belranex.nydaily.tools.GlideTools;

import java.util.List;

/**
 * Recommended goods under a finished payment: picture, name and price; a tap opens the goods.
 * addData gets the whole list each time.
 */
public class GoodsAdapter extends RowsAdapter<GetGoodsListRsp> {

    public GoodsAdapter() {
        super(R.layout.layout_goods_item, null);
    }

    public void addData(List<GetGoodsListRsp> list) {
        setRows(list);
    }

    @Override
    protected void bind(View v, final GetGoodsListRsp item, int position) {
        ((TextView) v.findViewById(R.id.title)).setText(item.goodsname);
        ((TextView) v.findViewById(R.id.price)).setText("¥" + item.salePirce);
        GlideTools.Glide(v.getContext(), item.pics, (ImageView) v.findViewById(R.id.img), R.drawable.banner_default);
        // The listener is set again on every bind because RowsAdapter reuses row views, so a
        // reused row must point at its new item.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), RecommendGoodsDetailsActivity.class);
                intent.putExtra(BaseConstant.SQUAREDETIAL_ID, item.goodsid);
                v.getContext().startActivity(intent);
            }
        });
    }
}
