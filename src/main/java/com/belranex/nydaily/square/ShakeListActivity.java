/*
 * Lists draw events from a single request for the first page of 20, and opens DrawDetailActivity
 * for the tapped event with its drawid and state. The title, row layout and request are handed to
 * BaseListActivity through setUp and load, and this class supplies the per-row binding.
 */
package com.belranex.nydaily.square;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.mall.BaseListActivity;
import com.belranex.nydaily.requestbean.GetDrawListReq;
import com.belranex.nydaily.responbean.GetDrawListRsp;
import com.belranex.nydaily.tools.AdreadAddUtils;
import com.belranex.nydaily.tools.GlideTools;

/**
 * 抽奖活动列表（get.draw.list）；点击进入奖品一览 DrawDetailActivity。extra "isAdReadAdd"。
 */
public class ShakeListActivity extends BaseListActivity<GetDrawListRsp> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp("摇一摇", null, R.layout.layout_live_list_item);
        if (getIntent().getBooleanExtra("isAdReadAdd", false) && App.getInstance().isLogin())
            new AdreadAddUtils(this).setAddreadAdd();
        GetDrawListReq req = new GetDrawListReq();
        req.pageindex = 1;
        req.pagesize = 20;
        req.picwidth = 720;
        req.picheight = 320;
        load(req, false);
    }

    @Override
    protected void onItem(GetDrawListRsp bean) {
        Intent intent = new Intent(this, DrawDetailActivity.class);
        intent.putExtra(DrawDetailActivity.DRAWID, bean.drawid);
        intent.putExtra(DrawDetailActivity.STATE, bean.state);
        startActivity(intent);
    }

    @Override
    protected void bind(View v, GetDrawListRsp bean) {
        ((TextView) v.findViewById(R.id.title)).setText(bean.title);
        ((TextView) v.findViewById(R.id.state)).setText(bean.state == 0 ? "未开始" : bean.state == 1 ? "进行中" : "已结束");
        ((TextView) v.findViewById(R.id.time)).setText(bean.startTime == null ? "" : bean.startTime);
        ((TextView) v.findViewById(R.id.people)).setText("可抽奖 " + Math.max(0, bean.totalCount - bean.useCount) + " 次");
        GlideTools.Glide(this, bean.image, (ImageView) v.findViewById(R.id.img), R.drawable.moren_icon);
    }
}
