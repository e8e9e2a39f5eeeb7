/*
 * Lists the shop's red packets through BaseListActivity and claims one on tap. take shows the
 * server message and reloads the list when the reply's state is 1.
 */
package com.belranex.nydaily.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.BeanSetOnlineshopRedpacketdetail;
import com.belranex.nydaily.requestbean.GetOnlineshopMyredpacketReq;
import com.belranex.nydaily.responbean.GetOnlineshopMyredpacketRsp;

/**
 * 抢红包：商城红包列表（未使用），点击 → set.onlineshop.redpacketdetail 领取。
 */
public class ActivityGrabRedPacket extends BaseListActivity<GetOnlineshopMyredpacketRsp> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp("抢红包", "暂无红包", R.layout.layout_mall_ticket_item);
        reload();
    }

    @Override
    protected void reload() {
        // usestate is sent as 0, along with page 1 and 20 rows. The user id falls back to an empty
        // string when nobody is logged in.
        GetOnlineshopMyredpacketReq req = new GetOnlineshopMyredpacketReq();
        req.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getCurrentUser().userid) : "";
        req.usestate = 0;
        req.pageindex = 1;
        req.pagesize = 20;
        load(req, true);
    }

    /**
     * The row's redpacketid is sent as rpid. Without a login the tap only shows a toast and sends
     * nothing.
     */
    @Override
    protected void onItem(GetOnlineshopMyredpacketRsp bean) {
        if (!loggedIn())
            return;
        BeanSetOnlineshopRedpacketdetail req = new BeanSetOnlineshopRedpacketdetail();
        req.rpid = bean.redpacketid;
        req.userid = App.getInstance().getCurrentUser().userid;
        take(req);
    }

    /**
     * Reuses the coupon row layout, so name, price, condition and validperiod fill the same four
     * text views, and price gets a ¥ prefix.
     */
    @Override
    protected void bind(View v, GetOnlineshopMyredpacketRsp bean) {
        ((TextView) v.findViewById(R.id.name)).setText(bean.name);
        ((TextView) v.findViewById(R.id.price)).setText("¥" + bean.price);
        ((TextView) v.findViewById(R.id.condition)).setText(bean.condition);
        ((TextView) v.findViewById(R.id.validperiod)).setText(bean.validperiod);
    }
}
