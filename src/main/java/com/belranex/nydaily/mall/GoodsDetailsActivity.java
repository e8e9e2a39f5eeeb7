/*
 * Shows one shop product and lets the user favourite it or buy it. onCreate reads goodsid (0 when
 * absent) and fires getData and getComments together. getData stores the first result in goods and
 * fills the header, image and HTML details, while getComments renders reviews as text. goods stays
 * null until the detail reply arrives, and the buy button does nothing before then. Favouriting
 * and buying send a logged-out user to LoginActivity instead.
 */
package com.belranex.nydaily.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.requestbean.BeanGetGoodsComment;
import com.belranex.nydaily.requestbean.BeanGetGoodsDetails;
import com.belranex.nydaily.requestbean.BeanSetGoodsCollection;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetGoodsComments;
import com.belranex.nydaily.responbean.GetGoodsDetails;
import com.belranex.nydaily.responbean.GetJSGoodsInfo;
import com.belranex.nydaily.responbean.SetGoodsCollection;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.AdreadAddUtils;
import com.belranex.nydaily.tools.GlideTools;

import java.util.Collections;

/**
 * 商城商品详情：extra "goodsid"(int)、"isAdReadAdd" → 商城 get.goods.detial、get.goods.comment；收藏 → set.goods.collection；
 * 立即购买 → SubmitOrderActivity（"intro"）。
 */
public class GoodsDetailsActivity extends Activity implements View.OnClickListener {
    private int goodsid;
    private ImageView img;
    private TextView name, price, marketPrice, stock, collect;
    private WebView details;
    /**
     * Null until a verified detail reply arrives. Buying reads the price, name and images from it.
     */
    private GetGoodsDetails goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        // Runs AdreadAddUtils only when the extra asks for it and a user is logged in.
        if (getIntent().getBooleanExtra("isAdReadAdd", false) && App.getInstance().isLogin())
            new AdreadAddUtils(this).setAddreadAdd();
        goodsid = getIntent().getIntExtra("goodsid", 0);
        ((TextView) findViewById(R.id.topTitle)).setText("商品详情");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.buy).setOnClickListener(this);
        collect = (TextView) findViewById(R.id.collect);
        collect.setOnClickListener(this);
        img = (ImageView) findViewById(R.id.img);
        name = (TextView) findViewById(R.id.name);
        price = (TextView) findViewById(R.id.price);
        marketPrice = (TextView) findViewById(R.id.marketPrice);
        stock = (TextView) findViewById(R.id.stock);
        details = (WebView) findViewById(R.id.details);
        getData();
        getComments();
    }

    /**
     * Fetches the first 20 comments for this goodsid, with isimg 0. Each comment becomes a line
     * "userName：content" under the 商品评价 heading; null or empty data shows "暂无评价".
     */
    void getComments() {
        BeanGetGoodsComment req = new BeanGetGoodsComment();
        req.siteid = 10004;
        req.goodsid = goodsid;
        req.isimg = 0;
        req.pageindex = 1;
        req.pagesize = 20;
        App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<GetGoodsComments>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetGoodsComments> response) {
                StringBuilder sb = new StringBuilder("商品评价");
                if (response.data != null)
                    for (GetGoodsComments c : response.data)
                        sb.append("\n").append(c.userName).append("：").append(c.content);
                ((TextView) findViewById(R.id.comments)).setText(response.data == null || response.data.isEmpty() ? "暂无评价" : sb.toString());
            }
        }, null);
    }

    /**
     * The reply decides the label: state 1 shows "已收藏", state 2 shows "收藏", and any other state
     * leaves it unchanged. msg is shown in a toast whenever an item comes back, and an empty reply
     * is ignored.
     */
    void collect() {
        if (!App.getInstance().isLogin()) {
            IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
            return;
        }
        BeanSetGoodsCollection req = new BeanSetGoodsCollection();
        req.siteid = 10004;
        req.goodsid = goodsid;
        req.userid = App.getInstance().getCurrentUser().userid;
        App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<SetGoodsCollection>>() {
            @Override
            public void onResponse(BaseBeanRsp<SetGoodsCollection> response) {
                if (response.data == null || response.data.isEmpty())
                    return;
                SetGoodsCollection result = response.data.get(0);
                Toast.makeText(GoodsDetailsActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                if (result.state == 1 || result.state == 2)
                    collect.setText(result.state == 1 ? "已收藏" : "收藏");
            }
        }, null);
    }

    void getData() {
        BeanGetGoodsDetails req = new BeanGetGoodsDetails();
        req.siteid = 10004;
        req.goodsid = goodsid;
        // The user id is sent when logged in; otherwise an empty string goes out.
        req.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getCurrentUser().userid) : "";
        App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<GetGoodsDetails>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetGoodsDetails> response) {
                if (response.verification && response.data != null && response.data.size() > 0) {
                    goods = response.data.get(0);
                    name.setText(goods.goodsname);
                    // The main price label shows groupprice, while price goes to the marketPrice
                    // view.
                    price.setText("¥" + goods.groupprice);
                    marketPrice.setText("¥" + goods.price);
                    collect.setText(goods.iscollection == 1 ? "已收藏" : "收藏");
                    // The sold count adds virtualcount and actualbuynum: 10 and 5 show "已售15  库存："
                    // followed by stock.
                    stock.setText("已售" + (goods.virtualcount + goods.actualbuynum) + "  库存：" + goods.stock);
                    // imagesurl is a comma-separated list and only the first entry is shown:
                    // "a.jpg,b.jpg" loads a.jpg, and a null value passes an empty string to
                    // GlideTools.
                    String pic = goods.imagesurl == null ? "" : goods.imagesurl.split(",")[0];
                    GlideTools.Glide(GoodsDetailsActivity.this, pic, img, R.drawable.moren_icon);
                    // The details HTML loads with no base URL, and null details load as an empty
                    // page.
                    details.loadDataWithBaseURL(null, goods.details == null ? "" : goods.details, "text/html", "UTF-8", null);
                } else {
                    // A failed or empty reply keeps goods null, so the buy button stays inert.
                    Toast.makeText(GoodsDetailsActivity.this, "商品不存在", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(GoodsDetailsActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.collect) {
            collect();
        } else if (v.getId() == R.id.buy && goods != null) {
            if (!App.getInstance().isLogin()) {
                IntentUtils.getInstance().startActivity(this, new Intent(this, LoginActivity.class));
                return;
            }
            // Buy now is one unit with no attributes: quantity "1", empty pvids and attrname, and
            // both buy and total price set to groupprice. The full imagesurl list goes as
            // goodsimg.
            GetJSGoodsInfo info = new GetJSGoodsInfo();
            info.goodsid = String.valueOf(goods.goodsid);
            info.quantity = "1";
            info.pvids = "";
            info.buyprice = goods.groupprice;
            info.totalprice = goods.groupprice;
            info.goodsimg = goods.imagesurl;
            info.goodsname = goods.goodsname;
            info.attrname = "";
            Intent intent = new Intent(this, SubmitOrderActivity.class);
            // Sent under "intro" as a JSON array string holding this single item.
            intent.putExtra("intro", JSON.toJSONString(Collections.singletonList(info)));
            startActivity(intent);
        }
    }
}
