/*
 * Lists prizes through RowsAdapter. addData hands the list to setRows, and bind fills each row
 * with the award name, goods name, count and image.
 */
package com.belranex.nydaily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetDrawDetailRsp;
import com.belranex.nydaily.tools.GlideTools;

import java.util.List;

/**
 * 奖品一览：奖项名称、奖品、数量、图片。
 */
public class DrawDetailAdapter extends RowsAdapter<GetDrawDetailRsp.AwardInfoBean> {

    public DrawDetailAdapter() {
        super(R.layout.layout_draw_detail_item, null);
    }

    public void addData(List<GetDrawDetailRsp.AwardInfoBean> data) {
        setRows(data);
    }

    @Override
    protected void bind(View v, GetDrawDetailRsp.AwardInfoBean bean, int position) {
        ((TextView) v.findViewById(R.id.awardname)).setText(bean.awardname);
        ((TextView) v.findViewById(R.id.goodsname)).setText(bean.goodsname);
        ((TextView) v.findViewById(R.id.awardcount)).setText(bean.awardcount + "份");
        GlideTools.Glide(v.getContext(), bean.goodsimg, (ImageView) v.findViewById(R.id.img), R.drawable.moren_icon);
    }
}
