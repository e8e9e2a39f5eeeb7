/*
 * Turns goods passed in as JSON into an online-shop order. onCreate parses the goods, shows one
 * line per item with a summed total, and starts loading the shipping address. The address row
 * opens a picker whose reply comes back through onActivityResult, which stores the chosen id and
 * runs getAddress again. Submitting checks the goods, login, address and an in-flight flag, then
 * sends every item in one create-order request; on success it opens the payment screen and closes
 * itself.
 */
package com.belranex.nydaily.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.BeanGetOnlineshopMyaddresslist;
import com.belranex.nydaily.requestbean.BeanSetOnlineshopCreateorder;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetJSGoodsInfo;
import com.belranex.nydaily.responbean.GetOnlineshopMyaddresslist;
import com.belranex.nydaily.responbean.SetOnlineshopCreateorder;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交订单：extra "intro"（网页传来的商品 JSON，GetJSGoodsInfo 数组或单个对象）→ 商城 set.onlineshop.createorder，
 * 收货地址默认取默认地址，点击进入 ActivityNewAddressList 选择；成功后进入 ActivityPayOrder。
 */
public class SubmitOrderActivity extends Activity implements View.OnClickListener {
    /**
     * Starts empty so that the display loop and the checks in onClick still work when no JSON, or
     * bad JSON, arrives. onCreate may replace it with the parsed list.
     */
    private List<GetJSGoodsInfo> goods = new ArrayList<GetJSGoodsInfo>();
    private EditText notes;
    private TextView address;
    /**
     * Stays 0 until an address is chosen or a default address is found, and onClick refuses to
     * submit while it is below 1.
     */
    private int addressid;
    /**
     * Sum of the items' totalprice values, computed once in onCreate. It becomes the amount to pay
     * when the server returns none.
     */
    private float total;
    /**
     * True while a create-order request is in flight. Both callbacks clear it, so repeated taps
     * cannot send a second order in the meantime.
     */
    private boolean sending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        ((TextView) findViewById(R.id.topTitle)).setText("提交订单");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        notes = findViewById(R.id.notes);
        address = findViewById(R.id.address);
        address.setOnClickListener(this);
        // Called before the goods are parsed. It returns at once when logged out; otherwise it
        // fills the address row when the reply arrives.
        getAddress();
        String intro = getIntent().getStringExtra("intro");
        try {
            // A leading "[" after trimming selects array parsing, and any other non-empty text is
            // parsed as one object. A null or empty extra leaves the list empty.
            if (intro != null && intro.trim().startsWith("["))
                goods = JSON.parseArray(intro, GetJSGoodsInfo.class);
            else if (!TextUtils.isEmpty(intro))
                goods.add(JSON.parseObject(intro, GetJSGoodsInfo.class));
        } catch (Exception e) {
            // Any parse failure discards partial results, leaving an empty list that onClick
            // rejects with 没有商品.
            goods = new ArrayList<GetJSGoodsInfo>();
        }
        StringBuilder sb = new StringBuilder();
        for (GetJSGoodsInfo g : goods) {
            // Each item becomes one line. For example, name Tea, attrname 500g, quantity 2 and
            // totalprice 39.8 give "Tea 500g × 2  ¥39.8".
            sb.append(g.goodsname).append(TextUtils.isEmpty(g.attrname) ? "" : " " + g.attrname)
                    .append(" × ").append(g.quantity).append("  ¥").append(g.totalprice).append("\n");
            try {
                // Prices arrive as strings; a null or non-numeric one adds nothing to the total
                // instead of aborting the screen.
                total += Float.parseFloat(g.totalprice);
            } catch (Exception e) {
            }
        }
        ((TextView) findViewById(R.id.goods)).setText(sb.length() == 0 ? "没有商品" : sb.toString());
        ((TextView) findViewById(R.id.money)).setText(String.format("合计：¥%.2f", total));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        if (v.getId() == R.id.address) {
            // Passes the current address text as "name", and the picker's reply comes back through
            // onActivityResult with request code 0.
            startActivityForResult(new Intent(this, ActivityNewAddressList.class).putExtra("name", address.getText().toString()), 0);
            return;
        }
        // The checks run in order: goods, login, address, then in-flight. Only the first one that
        // fails is reported.
        if (goods.isEmpty()) {
            Toast.makeText(this, "没有商品", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!App.getInstance().isLogin()) {
            Toast.makeText(this, "未登录！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (addressid < 1) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // A tap while an order is in flight is ignored without any message.
        if (sending)
            return;
        sending = true;
        BeanSetOnlineshopCreateorder req = new BeanSetOnlineshopCreateorder();
        req.siteid = 10004;
        req.userid = App.getInstance().getCurrentUser().userid;
        // Each parsed item becomes one product, and a null pvids is sent as an empty sku id.
        List<BeanSetOnlineshopCreateorder.product> products = new ArrayList<BeanSetOnlineshopCreateorder.product>();
        for (GetJSGoodsInfo g : goods) {
            BeanSetOnlineshopCreateorder.product product = new BeanSetOnlineshopCreateorder.product();
            product.productid = g.goodsid;
            product.quetity = g.quantity;
            product.skuid = g.pvids == null ? "" : g.pvids;
            products.add(product);
        }
        req.products = products;
        req.notes = notes.getText().toString();
        // ordertype 1 is the shop-order type that MallOrderListActivity also queries. The
        // remaining options are all sent as 0.
        req.ordertype = 1;
        req.addressid = addressid;
        req.useglod = 0;
        req.glodtype = 0;
        req.myrpid = 0;
        req.ucid = 0;
        App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<SetOnlineshopCreateorder>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetOnlineshopCreateorder> response) {
                sending = false;
                // Success needs a verified reply whose first row has state 1. Any other shape
                // falls through to the failure toast.
                if (response.verification && response.data != null && response.data.size() > 0 && response.data.get(0).state == 1) {
                    SetOnlineshopCreateorder order = response.data.get(0);
                    ActivityPayOrder.OrderMessage message = new ActivityPayOrder.OrderMessage();
                    message.orderid = order.orderid;
                    // A server amount of 0 or less falls back to the total from onCreate. For
                    // example, 0 from the server with items of 19.9 and 39.8 gives 59.7.
                    message.OrderPayPrice = order.OrderPayPrice > 0 ? order.OrderPayPrice : total;
                    Intent intent = new Intent(SubmitOrderActivity.this, ActivityPayOrder.class);
                    intent.putExtra("OrderMessage", message);
                    startActivity(intent);
                    // Finishing here keeps this screen out of the back stack behind the payment
                    // screen.
                    finish();
                } else {
                    // The server's message from the first row is shown when present; otherwise the
                    // toast reads 下单失败.
                    String msg = response.data != null && response.data.size() > 0 ? response.data.get(0).msg : null;
                    Toast.makeText(SubmitOrderActivity.this, TextUtils.isEmpty(msg) ? "下单失败" : msg, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sending = false;
                Toast.makeText(SubmitOrderActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply without data keeps the current id. A reply without the extra sets 0, so
        // getAddress falls back to the default address.
        if (data != null)
            addressid = data.getIntExtra("addressid", 0);
        // Runs even when nothing was returned, refreshing the shown address from the server.
        getAddress();
    }

    /** 显示选中的地址（未选时取默认地址） */
    void getAddress() {
        // When logged out, the row keeps its layout text and addressid is left unchanged.
        if (!App.getInstance().isLogin())
            return;
        BeanGetOnlineshopMyaddresslist req = new BeanGetOnlineshopMyaddresslist();
        req.userid = App.getInstance().getCurrentUser().userid;
        req.isdefault = 0;
        App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<GetOnlineshopMyaddresslist>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetOnlineshopMyaddresslist> response) {
                // With an id set, the address with that id is chosen; otherwise the one flagged
                // isdefault 1 is chosen. If several match, the last one wins, and no match resets
                // addressid to 0, which blocks submitting.
                GetOnlineshopMyaddresslist chosen = null;
                if (response.data != null)
                    for (GetOnlineshopMyaddresslist a : response.data)
                        if (addressid > 0 ? a.addressid == addressid : a.isdefault == 1)
                            chosen = a;
                addressid = chosen == null ? 0 : chosen.addressid;
                address.setText(chosen == null ? "请选择收货地址" : chosen.receivename + " " + chosen.mobilephone + "\n"
                        + chosen.province + " " + chosen.city + " " + chosen.county + " " + chosen.address);
            }
        }, null);
    }
}
