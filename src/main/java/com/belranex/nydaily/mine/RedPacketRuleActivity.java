/*
 * Shows one set of shop instructions, chosen by the int extra type (2 when absent) and fetched
 * through the shop request path. A verified reply with data puts its title in the top bar when
 * that title is non-empty, and renders its content as HTML. Any other reply shows 暂无说明, and a
 * network error only toasts.
 */
package com.belranex.nydaily.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.GetOnlineshopInstructionsReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetOnlineshopInstructionsRsp;

/**
 * 使用说明: the shop's instructions of the kind given as extra "type" (2 = red packets), from
 * get.onlineshop.instructions on the shop host.
 */
public class RedPacketRuleActivity extends AppCompatActivity {
    /**
     * topTitle starts as 使用说明 and changes only when the server sends a non-empty title.
     */
    private TextView topTitle, content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        topTitle = findViewById(R.id.topTitle);
        topTitle.setText("使用说明");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        content = findViewById(R.id.content);
        GetOnlineshopInstructionsReq req = new GetOnlineshopInstructionsReq();
        req.type = getIntent().getIntExtra("type", 2);
        App.getInstance().requestOnlineShopJsonData(req, new Response.Listener<BaseBeanRsp<GetOnlineshopInstructionsRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetOnlineshopInstructionsRsp> response) {
                if (response != null && response.verification && response.data != null && response.data.size() > 0) {
                    GetOnlineshopInstructionsRsp rsp = response.data.get(0);
                    if (rsp.title != null && rsp.title.length() > 0) {
                        topTitle.setText(rsp.title);
                    }
                    // A null content becomes an empty string before Html.fromHtml, so the body is
                    // left blank rather than showing 暂无说明.
                    content.setText(Html.fromHtml(rsp.content == null ? "" : rsp.content));
                } else {
                    content.setText("暂无说明");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(RedPacketRuleActivity.this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
