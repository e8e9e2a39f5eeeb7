/*
 * Binds live-stream rows for PagedAdapter: the cover image, the name, a state badge, the start
 * time with the online count, and a tap that opens LiveDetailsActivity with LiveID.
 */
package com.belranex.nydaily.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetLiveOnlineRsp;
import com.belranex.nydaily.square.LiveDetailsActivity;
import com.belranex.nydaily.tools.GlideTools;

/**
 * 直播列表：封面、状态（直播中/预告/回顾）、名称、开始时间和在线人数；点击进入直播详情
 */
public class LiveListAdapter extends PagedAdapter<GetLiveOnlineRsp> {

    public LiveListAdapter() {
        super(R.layout.layout_news_live_item);
    }

    @Override
    protected void bind(View v, GetLiveOnlineRsp rsp) {
        GlideTools.Glide(v.getContext(), rsp.liveimage, (ImageView) v.findViewById(R.id.live_img), R.drawable.banner_default);
        ((TextView) v.findViewById(R.id.live_name)).setText(rsp.LiveName);
        // stateinfo wins when it is non-empty. Otherwise IsToday 1 gives "直播中", -1 gives "预告", and
        // any other value gives an empty string, which hides the badge.
        String state = !TextUtils.isEmpty(rsp.stateinfo) ? rsp.stateinfo
                : rsp.IsToday == 1 ? "直播中" : rsp.IsToday == -1 ? "预告" : "";
        TextView stateView = v.findViewById(R.id.live_state);
        stateView.setVisibility(TextUtils.isEmpty(state) ? View.GONE : View.VISIBLE);
        stateView.setText(state);
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(rsp.LiveStartTime)) {
            info.append(rsp.LiveStartTime).append("  ");
        }
        // With LiveStartTime "10:00" and 35 people, this reads "10:00  35人参与"; without a start
        // time it reads only "35人参与".
        info.append(rsp.LiveOnlinePeople).append("人参与");
        ((TextView) v.findViewById(R.id.live_info)).setText(info.toString());
        opens(v, new Intent(v.getContext(), LiveDetailsActivity.class).putExtra("LiveID", rsp.LiveID));
    }
}
