/*
 * Lists the logged-in user's online-shop orders inside a BaseListActivity, and the nested Collage
 * subclass reuses all of it for the second order type. onCreate sets the title, empty text and row
 * layout. With no user it stops at a "not logged in" message; otherwise it sends one request for
 * up to 50 orders, and bind fills each row.
 */
package com.belranex.nydaily.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.GetOnlineshopMyorderlistReq;
import com.belranex.nydaily.responbean.GetOnlineshopMyorderlist;

/**
 * 商城订单（nyrb://mall/productorder，ordertype 1）；拼团订单见 Collage（nyrb://mall/collageorder，ordertype 2）。
 * 商城 get.onlineshop.myorderlist。
 */
public class MallOrderListActivity extends BaseListActivity<GetOnlineshopMyorderlist> {
    /**
     * Adds nothing of its own, because onCreate tells it apart with instanceof. Any further
     * subclass of Collage would therefore also be treated as collage orders.
     */
    public static class Collage extends MallOrderListActivity {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean collage = this instanceof Collage;
        setUp(collage ? "拼团订单" : "商城订单", "暂无订单", R.layout.layout_mall_ticket_item);
        // Without a logged-in user no request is sent, because the user id below would not be
        // available.
        if (!App.getInstance().isLogin()) {
            empty.setText("未登录！");
            empty.setVisibility(View.VISIBLE);
            return;
        }
        GetOnlineshopMyorderlistReq req = new GetOnlineshopMyorderlistReq();
        req.userid = App.getInstance().getCurrentUser().userid;
        req.orderstate = "";
        req.ordertype = collage ? 2 : 1;
        req.pageIndex = 1;
        // Only page 1 with up to 50 orders is loaded, and orderstate is left empty so no state
        // filter is applied.
        req.pageSize = 50;
        load(req, true);
    }

    /**
     * Each row summarises one order. For example, goodsname Tea, goodsnum 3 and totalprice 59.9
     * show as "Tea 等3件" and "¥59.9".
     */
    @Override
    protected void bind(View v, GetOnlineshopMyorderlist bean) {
        ((TextView) v.findViewById(R.id.name)).setText(bean.goodsname + " 等" + bean.goodsnum + "件");
        ((TextView) v.findViewById(R.id.price)).setText("¥" + bean.totalprice);
        ((TextView) v.findViewById(R.id.condition)).setText(bean.statename);
        ((TextView) v.findViewById(R.id.validperiod)).setText("订单号：" + bean.ordersid + "  " + bean.addtime);
    }
}
