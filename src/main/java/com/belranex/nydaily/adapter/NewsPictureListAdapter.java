/*
 * Binds photo-set rows for PagedAdapter: the title, the first of the comma-separated breviaryimges
 * as the cover, a picture count, and a tap that opens NewsPictureDetailsActivity with newsid and
 * connectid.
 */
package com.belranex.nydaily.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.news.NewsPictureDetailsActivity;
import com.belranex.nydaily.responbean.GetAtlasListRsp;
import com.belranex.nydaily.tools.GlideTools;

/**
 * 图集列表：封面、标题、图片张数；点击进入图集详情
 */
public class NewsPictureListAdapter extends PagedAdapter<GetAtlasListRsp> {

    public NewsPictureListAdapter() {
        super(R.layout.layout_news_picture_item);
    }

    @Override
    protected void bind(View v, GetAtlasListRsp rsp) {
        ((TextView) v.findViewById(R.id.atlas_title)).setText(rsp.title);
        // For "a.jpg,b.jpg" the cover is "a.jpg"; a null field passes an empty address to
        // GlideTools.
        String cover = rsp.breviaryimges == null ? "" : rsp.breviaryimges.split(",")[0];
        GlideTools.Glide(v.getContext(), cover, (ImageView) v.findViewById(R.id.atlas_img), R.drawable.channel_pic_moren);
        TextView count = v.findViewById(R.id.atlas_count);
        if (rsp.imgcount > 0) {
            count.setVisibility(View.VISIBLE);
            count.setText(rsp.imgcount + "图");
        } else {
            // When imgcount is 0 or less, the count comes from breviaryimges: "a.jpg,b.jpg,c.jpg"
            // gives "3图", and an empty or null value hides the label.
            count.setVisibility(TextUtils.isEmpty(rsp.breviaryimges) ? View.GONE : View.VISIBLE);
            count.setText(TextUtils.isEmpty(rsp.breviaryimges) ? "" : rsp.breviaryimges.split(",").length + "图");
        }
        opens(v, new Intent(v.getContext(), NewsPictureDetailsActivity.class)
                .putExtra(BaseConstant.NEWS_ID, rsp.newsid).putExtra(BaseConstant.CONNECT_ID, rsp.connectid));
    }
}
