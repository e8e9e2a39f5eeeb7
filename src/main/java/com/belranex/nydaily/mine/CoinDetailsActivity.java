/*
 * onCreate reads the extras, labels the exchange button and calls loadData. loadData fetches the
 * goods and fills the image, title, gold price, stock and HTML details. The loaded goods are kept
 * in a field, and onClick only starts an exchange once that field is set; a logged-out user is
 * sent to LoginActivity instead. exchange asks for one unit, disables the button until a reply
 * arrives, shows the outcome and reloads the goods after a successful exchange.
 */
package com.belranex.nydaily.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.GetGoodsDetialReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetGoodsDetialRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;
import com.belranex.nydaily.tools.GlideTools;

import cmj.app_mine.data.ReqSetGoldExchange;

/**
 * 商品详情 of the gold mall: extras "goodid" (int) and "isFamily" (boolean, the family gold). The
 * goods come from get.goods.detial; 立即兑换 exchanges one for gold (set.member.goldexchange),
 * logging in first when needed.
 */
public class CoinDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private int goodid;
    /**
     * Null until the first successful load, and exchange taps are ignored until then. A failed
     * reload leaves any earlier value in place.
     */
    private GetGoodsDetialRsp goods;
    private ImageView img;
    private TextView title, coin, stock, details, exchange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_details);
        goodid = getIntent().getIntExtra("goodid", 0);
        // isFamily only changes the button text; the exchange request carries no such flag.
        boolean isFamily = getIntent().getBooleanExtra("isFamily", false);
        ((TextView) findViewById(R.id.topTitle)).setText("商品详情");
        findViewById(R.id.back).setOnClickListener(this);
        img = (ImageView) findViewById(R.id.img);
        title = (TextView) findViewById(R.id.title);
        coin = (TextView) findViewById(R.id.coin);
        stock = (TextView) findViewById(R.id.stock);
        details = (TextView) findViewById(R.id.details);
        exchange = (TextView) findViewById(R.id.exchange);
        exchange.setText(isFamily ? "家庭金币兑换" : "立即兑换");
        exchange.setOnClickListener(this);
        loadData();
    }

    private void loadData() {
        GetGoodsDetialReq req = new GetGoodsDetialReq();
        req.goodid = goodid;
        // A logged-out user is sent as id 0, so the details can still be requested.
        req.userid = App.getInstance().isLogin() ? App.getInstance().getCurrentUser().userid : 0;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetGoodsDetialRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetGoodsDetialRsp> response) {
                // Only the first row is used. An unverified or empty reply shows 商品不存在 and leaves
                // any earlier goods on screen.
                if (response != null && response.verification && response.data != null && response.data.size() > 0) {
                    goods = response.data.get(0);
                    title.setText(goods.goodsname);
                    // An empty Integral shows as 0. For example, "" gives "0金币" and "500" gives
                    // "500金币".
                    coin.setText((TextUtils.isEmpty(goods.Integral) ? "0" : goods.Integral) + "金币");
                    stock.setText("库存" + goods.stock);
                    // Null details render as nothing; otherwise the HTML string is turned into
                    // styled text.
                    details.setText(Html.fromHtml(goods.details == null ? "" : goods.details));
                    GlideTools.Glide(CoinDetailsActivity.this, goods.pics, img, R.drawable.banner_default);
                } else {
                    Toast.makeText(CoinDetailsActivity.this, "商品不存在", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CoinDetailsActivity.this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.exchange) {
            // Logging in does not trigger an exchange afterwards; the user must tap again on
            // return.
            if (!App.getInstance().isLogin()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (goods != null) {
                exchange();
            }
        }
    }

    private void exchange() {
        ReqSetGoldExchange req = new ReqSetGoldExchange();
        req.userid = App.getInstance().getCurrentUser().userid;
        req.goodsid = goods.goodsid;
        // Each tap exchanges exactly one unit.
        req.counts = 1;
        // Disabled before sending and re-enabled in both callbacks, so only one exchange from this
        // button is in flight at a time.
        exchange.setEnabled(false);
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<SmsSendcodeRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
                exchange.setEnabled(true);
                if (response != null && response.verification && response.data != null && response.data.size() > 0) {
                    SmsSendcodeRsp rsp = response.data.get(0);
                    // The server's msg is shown when present. Otherwise state 1 shows 兑换成功 and any
                    // other state shows 兑换失败.
                    Toast.makeText(CoinDetailsActivity.this, !TextUtils.isEmpty(rsp.msg) ? rsp.msg
                            : (rsp.state == 1 ? "兑换成功" : "兑换失败"), Toast.LENGTH_SHORT).show();
                    if (rsp.state == 1) {
                        // Reloads only after a successful exchange, refreshing the shown figures
                        // from the server.
                        loadData();
                    }
                } else {
                    Toast.makeText(CoinDetailsActivity.this, "兑换失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                exchange.setEnabled(true);
                Toast.makeText(CoinDetailsActivity.this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
