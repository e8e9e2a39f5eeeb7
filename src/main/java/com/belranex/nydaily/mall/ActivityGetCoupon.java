/*
 * Lists shop coupons through BaseListActivity and claims one when its row is tapped. When a claim
 * succeeds, the base class calls reload, which fetches the first page again.
 */
package com.belranex.nydaily.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.BeanGetOnlineshopCoupon;
import com.belranex.nydaily.requestbean.BeanSetOnlineCoupon;
import com.belranex.nydaily.responbean.GetOnlineshopCoupon;

/**
 * 领取优惠券：商城 get.onlineshop.coupon 列表，点击 → set.onlineshop.coupon 领取。
 */
public class ActivityGetCoupon extends BaseListActivity<GetOnlineshopCoupon> {

    /**
     * setUp must run before reload, because load and bind use the adapter and empty view that
     * setUp creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp("领取优惠券", "暂无优惠券", R.layout.layout_mall_ticket_item);
        reload();
    }

    /**
     * Asks for page 1 with 20 rows. The user id is sent only when someone is logged in; otherwise
     * an empty string goes out.
     */
    @Override
    protected void reload() {
        BeanGetOnlineshopCoupon req = new BeanGetOnlineshopCoupon();
        req.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getCurrentUser().userid) : "";
        req.pageindex = 1;
        req.pagesize = 20;
        load(req, true);
    }

    /**
     * Claiming needs a login. loggedIn shows the not-logged-in toast and this method stops, so
     * getCurrentUser below is only reached when there is a user.
     */
    @Override
    protected void onItem(GetOnlineshopCoupon bean) {
        if (!loggedIn())
            return;
        BeanSetOnlineCoupon req = new BeanSetOnlineCoupon();
        req.couponid = bean.couponid;
        req.userid = App.getInstance().getCurrentUser().userid;
        take(req);
    }

    @Override
    protected void bind(View v, GetOnlineshopCoupon bean) {
        ((TextView) v.findViewById(R.id.name)).setText(bean.couponname);
        ((TextView) v.findViewById(R.id.price)).setText("¥" + bean.price);
        ((TextView) v.findViewById(R.id.condition)).setText(bean.condition);
        ((TextView) v.findViewById(R.id.validperiod)).setText(bean.validperiod);
    }
}
