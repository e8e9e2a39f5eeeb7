/*
 * Binds video rows for PagedAdapter: the thumbnail, a length badge, the title, a line with the
 * play count and time, and a tap that opens NewsVideoDetailsActivity with newsid under its NEWS_ID
 * key.
 */
package com.belranex.nydaily.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.news.NewsVideoDetailsActivity;
import com.belranex.nydaily.responbean.GetVideoListRsp;
import com.belranex.nydaily.tools.GlideTools;

/**
 * 视频列表：缩略图、时长、标题、播放数和时间；点击进入视频详情
 */
public class NewsVideoListAdapter extends PagedAdapter<GetVideoListRsp> {

    public NewsVideoListAdapter() {
        super(R.layout.layout_news_video_item);
    }

    @Override
    protected void bind(View v, GetVideoListRsp rsp) {
        GlideTools.Glide(v.getContext(), rsp.thumbnail, (ImageView) v.findViewById(R.id.video_img), R.drawable.channel_pic_moren);
        ((TextView) v.findViewById(R.id.video_title)).setText(rsp.title);
        TextView length = v.findViewById(R.id.video_length);
        // The badge is hidden when length is empty and shown otherwise, so a recycled row never
        // keeps an old value visible.
        length.setVisibility(TextUtils.isEmpty(rsp.length) ? View.GONE : View.VISIBLE);
        length.setText(rsp.length);
        StringBuilder info = new StringBuilder();
        // With clickNum "120" the line starts "120次播放  ", followed by updatetime. Either part is
        // left out when it is empty, and when both are empty the text is blank.
        if (!TextUtils.isEmpty(rsp.clickNum)) {
            info.append(rsp.clickNum).append("次播放  ");
        }
        if (!TextUtils.isEmpty(rsp.updatetime)) {
            info.append(rsp.updatetime);
        }
        ((TextView) v.findViewById(R.id.video_info)).setText(info.toString());
        opens(v, new Intent(v.getContext(), NewsVideoDetailsActivity.class).putExtra(NewsVideoDetailsActivity.NEWS_ID, rsp.newsid));
    }
}
