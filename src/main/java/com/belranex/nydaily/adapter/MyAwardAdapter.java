/*
 * Binds reward log rows for PagedAdapter, where each shown field falls back to a second field of
 * the same record when the first is empty. The rows have no click handler.
 */
package com.belranex.nydaily.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetReporterRewardlogRsp;
import com.belranex.nydaily.tools.GlideTools;

/**
 * 记者"我的赞赏"记录：赞赏人头像、昵称、文章标题、时间和金额
 */
public class MyAwardAdapter extends PagedAdapter<GetReporterRewardlogRsp> {

    public MyAwardAdapter() {
        super(R.layout.layout_my_award_item);
    }

    @Override
    protected void bind(View v, GetReporterRewardlogRsp rsp) {
        GlideTools.Glide(v.getContext(), rsp.portrait, (ImageView) v.findViewById(R.id.award_head), R.drawable.channel_pic_moren);
        // The name uses userName, then Locke, and shows "游客" if both are empty. The amount uses
        // price, then reward, and shows "¥0" if both are empty.
        String name = !TextUtils.isEmpty(rsp.userName) ? rsp.userName : rsp.Locke;
        String price = !TextUtils.isEmpty(rsp.price) ? rsp.price : rsp.reward;
        ((TextView) v.findViewById(R.id.award_name)).setText(TextUtils.isEmpty(name) ? "游客" : name);
        ((TextView) v.findViewById(R.id.award_title)).setText(!TextUtils.isEmpty(rsp.title) ? rsp.title : rsp.pagetitle);
        ((TextView) v.findViewById(R.id.award_time)).setText(!TextUtils.isEmpty(rsp.addtime) ? rsp.addtime : rsp.dt);
        ((TextView) v.findViewById(R.id.award_money)).setText("¥" + (TextUtils.isEmpty(price) ? "0" : price));
    }
}
