/*
 * Pays one order by Alipay or WeChat. onCreate reads the order id and price, plus a label and a
 * return URL, from the intent. Submitting with rb0 checked asks the shop server for payment info
 * and hands it to the Alipay PayTask on a worker thread; otherwise wxpay asks for prepay data and
 * sends it to the WeChat app. The paying flag blocks repeat taps while a request or payment runs,
 * and every outcome path clears it. After an Alipay success the backurl, if any, opens in
 * ReaderWebviewActivity and the screen closes.
 */
package com.belranex.nydaily.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.BeanGetOnlineshopOrderpay;
import com.belranex.nydaily.requestbean.BeanGetOnlineshopWXpayurl;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopOrderpay;
import com.belranex.nydaily.responbean.GetOnlineshopWxpayurl;
import com.belranex.nydaily.square.ReaderWebviewActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Serializable;

/**
 * 订单支付（打赏、商城订单）：extra "OrderMessage"、"way"、"backurl"。
 * 商城 get.onlineshop.orderpay 取支付信息，再交给支付宝；成功后打开 backurl。
 * 选微信时由 get.onlineshop.wxpayurl 取预支付信息，再交给微信。
 */
public class ActivityPayOrder extends Activity implements View.OnClickListener {
    /**
     * Passed as a Serializable extra under "OrderMessage". orderid and OrderPayPrice are what the
     * display and both payment requests read.
     */
    public static class OrderMessage implements Serializable {
        private static final long serialVersionUID = 1L;
        public String orderid;
        public float OrderPayPrice;
        public String pbid;

        public OrderMessage() {
        }
    }

    private OrderMessage orderMessage;
    private String way, backurl;
    private RadioButton rb0;
    /**
     * Set true on the first accepted submit and back to false when the server or the payment
     * replies, so a double tap sends one request.
     */
    private boolean paying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        orderMessage = (OrderMessage) getIntent().getSerializableExtra("OrderMessage");
        // A missing extra becomes an empty order with a null orderid and price 0, which the
        // display below shows as a blank id and ¥0.00.
        if (orderMessage == null)
            orderMessage = new OrderMessage();
        way = getIntent().getStringExtra("way");
        backurl = getIntent().getStringExtra("backurl");
        ((TextView) findViewById(R.id.topTitle)).setText(TextUtils.isEmpty(way) ? "订单支付" : way);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        ((TextView) findViewById(R.id.orderid)).setText("订单号：" + (orderMessage.orderid == null ? "" : orderMessage.orderid));
        ((TextView) findViewById(R.id.money)).setText(String.format("¥%.2f", orderMessage.OrderPayPrice));
        rb0 = findViewById(R.id.rb0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.submit) {
            if (!App.getInstance().isLogin()) {
                Toast.makeText(this, "未登录！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The login check comes first, so a logged-out tap never sets paying.
            if (paying)
                return;
            paying = true;
            // rb0 is the Alipay choice. Any other selection goes to WeChat, with paying already
            // set.
            if (!rb0.isChecked()) {
                wxpay();
                return;
            }
            BeanGetOnlineshopOrderpay req = new BeanGetOnlineshopOrderpay();
            req.userid = App.getInstance().getCurrentUser().userid;
            req.orderid = orderMessage.orderid;
            // Reached only with rb0 checked, so this sends "alipay".
            req.paycode = rb0.isChecked() ? "alipay" : "wxpay";
            req.description = TextUtils.isEmpty(way) ? "订单支付" : way;
            req.payfee = orderMessage.OrderPayPrice;
            App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<GetOnlineshopOrderpay>>() {
                @Override
                public void onResponse(BaseBeanRsp<GetOnlineshopOrderpay> response) {
                    // Only a verified reply whose first item has state 1 starts Alipay. Otherwise
                    // paying is cleared and the item's msg, or "支付失败", is shown.
                    if (response.verification && response.data != null && response.data.size() > 0 && response.data.get(0).state == 1) {
                        pay(response.data.get(0));
                    } else {
                        paying = false;
                        String msg = response.data != null && response.data.size() > 0 ? response.data.get(0).msg : null;
                        Toast.makeText(ActivityPayOrder.this, TextUtils.isEmpty(msg) ? "支付失败" : msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }, errorListener);
        }
    }

    /**
     * Shared by both payment requests, so a network failure on either clears paying and lets the
     * user try again.
     */
    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            paying = false;
            Toast.makeText(ActivityPayOrder.this, "网络连接出错", Toast.LENGTH_SHORT).show();
        }
    };

    /** 微信支付：预支付信息交给微信，没有送达时提示支付失败 */
    void wxpay() {
        BeanGetOnlineshopWXpayurl req = new BeanGetOnlineshopWXpayurl();
        req.userid = App.getInstance().getCurrentUser().userid;
        req.total_fee = orderMessage.OrderPayPrice;
        req.source = TextUtils.isEmpty(way) ? "订单支付" : way;
        req.ordersid = orderMessage.orderid;
        App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<GetOnlineshopWxpayurl>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetOnlineshopWxpayurl> response) {
                // Cleared as soon as the server answers; the outcome inside WeChat is not awaited
                // here.
                paying = false;
                boolean sent = false;
                if (response.verification && response.data != null && response.data.size() > 0) {
                    GetOnlineshopWxpayurl order = response.data.get(0);
                    PayReq pay = new PayReq();
                    // The response's partner fills appId and is also the id registered with the
                    // API below; seller fills partnerId.
                    pay.appId = order.partner;
                    pay.partnerId = order.seller;
                    pay.prepayId = order.prepayid;
                    pay.nonceStr = order.noncestr;
                    pay.timeStamp = order.timestamp;
                    pay.packageValue = "Sign=WXPay";
                    pay.sign = order.sign;
                    IWXAPI api = WXAPIFactory.createWXAPI(ActivityPayOrder.this, null);
                    api.registerApp(order.partner);
                    // sendReq reports whether the request was handed to WeChat. A false result, or
                    // a reply with no usable item, leads to the failure toast.
                    sent = api.sendReq(pay);
                }
                if (!sent) {
                    Toast.makeText(ActivityPayOrder.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, errorListener);
    }

    /** 支付宝支付，结果回到主线程 */
    void pay(final GetOnlineshopOrderpay order) {
        // Bound to the main looper so the result can update views after the worker thread
        // finishes.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The order string comes from the server reply, not from OrderMessage: ordersid A1
                // and totalprice 9.9 give out_trade_no="A1"&total_fee="9.9". PayTask.pay blocks
                // until payment ends, which is why it runs on a separate thread.
                final String result = new PayTask(ActivityPayOrder.this).pay("out_trade_no=\"" + order.ordersid + "\"&total_fee=\"" + order.totalprice + "\"");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        paying = false;
                        // The result is matched by substring. resultStatus={9000} counts as paid,
                        // {8000} counts as still processing and leaves the screen open, and
                        // anything else, including null, counts as cancelled.
                        if (result != null && result.contains("resultStatus={9000}")) {
                            Toast.makeText(ActivityPayOrder.this, "支付成功", Toast.LENGTH_SHORT).show();
                            if (!TextUtils.isEmpty(backurl)) {
                                Intent intent = new Intent(ActivityPayOrder.this, ReaderWebviewActivity.class);
                                intent.putExtra("url", backurl);
                                intent.putExtra("isshowhead", 0);
                                startActivity(intent);
                            }
                            finish();
                        } else if (result != null && result.contains("resultStatus={8000}")) {
                            Toast.makeText(ActivityPayOrder.this, "正在处理中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ActivityPayOrder.this, "您取消了支付", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }
}
