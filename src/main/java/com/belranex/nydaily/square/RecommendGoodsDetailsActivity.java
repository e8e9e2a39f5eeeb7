/*
 * Shows one merchant-recommended product as read-only. goodsid comes from the intent, and a single
 * request fills the name, sale price, struck-through market price, stock, first picture and HTML
 * details. The buy button is hidden. A missing product or a network error only shows a toast and
 * leaves the fields empty.
 */
package com.belranex.nydaily.square;

import android.app.Activity;
import android.os.Bundle;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.GetGoodsDetialReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetGoodsDetialRsp;
import com.belranex.nydaily.tools.AdreadAddUtils;
import com.belranex.nydaily.tools.GlideTools;

/**
 * 商户推荐商品详情：extra BaseConstant.SQUAREDETIAL_ID(int) → get.goods.detial。
 */
public class RecommendGoodsDetailsActivity extends Activity implements View.OnClickListener {
    private int goodsid;
    private ImageView img;
    private TextView name, price, marketPrice, stock;
    private WebView details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // As on the other detail screens, the read reward is only requested when the launcher asks
        // for it and a user is logged in.
        if (getIntent().getBooleanExtra("isAdReadAdd", false) && App.getInstance().isLogin())
            new AdreadAddUtils(this).setAddreadAdd();
        goodsid = getIntent().getIntExtra(BaseConstant.SQUAREDETIAL_ID, 0);
        ((TextView) findViewById(R.id.topTitle)).setText("商品详情");
        findViewById(R.id.back).setOnClickListener(this);
        // The layout's buy button is hidden and gets no click handler, so no purchase starts from
        // this screen.
        findViewById(R.id.buy).setVisibility(View.GONE);
        img = findViewById(R.id.img);
        name = findViewById(R.id.name);
        price = findViewById(R.id.price);
        marketPrice = findViewById(R.id.marketPrice);
        // Draws the market price with a line through it so it reads as the former price next to
        // the sale price.
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        stock = findViewById(R.id.stock);
        details = findViewById(R.id.details);
        getData();
    }

    void getData() {
        GetGoodsDetialReq req = new GetGoodsDetialReq();
        req.goodid = goodsid;
        // Guests send an empty string instead of a user id, so the request still goes out without
        // login.
        req.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getCurrentUser().userid) : "";
        req.picwidth = 720;
        req.picheight = 480;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetGoodsDetialRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetGoodsDetialRsp> response) {
                if (response.verification && response.data != null && response.data.size() > 0) {
                    GetGoodsDetialRsp bean = response.data.get(0);
                    name.setText(bean.goodsname);
                    price.setText("¥" + bean.salePirce);
                    marketPrice.setText("¥" + bean.marketPrice);
                    stock.setText("库存：" + bean.stock);
                    // pics is a comma-separated list and only its first entry is shown:
                    // "a.jpg,b.jpg" gives "a.jpg", and null becomes an empty string.
                    String pic = bean.pics == null ? "" : bean.pics.split(",")[0];
                    GlideTools.Glide(RecommendGoodsDetailsActivity.this, pic, img, R.drawable.moren_icon);
                    // details is HTML loaded as a string with no base URL; null is replaced by
                    // empty content.
                    details.loadDataWithBaseURL(null, bean.details == null ? "" : bean.details, "text/html", "UTF-8", null);
                } else {
                    Toast.makeText(RecommendGoodsDetailsActivity.this, "商品不存在", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(RecommendGoodsDetailsActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this listener, so any click closes the screen.
        finish();
    }
}
