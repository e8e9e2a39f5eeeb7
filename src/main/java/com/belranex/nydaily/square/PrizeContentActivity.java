/*
 * Shows one won prize. It reads awardid from the intent, requests the prize detail once in
 * onCreate, and fills the merchant, goods, validity date, prize number and QR code image from the
 * first row. Tapping the QR image opens PrizeQrCodeActivity with the whole detail record.
 */
package com.belranex.nydaily.square;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.GetDrawAwarddetailReq;
import com.belranex.nydaily.requestbean.PrizeQrCodeActivity;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDrawAwarddetailRsp;
import com.belranex.nydaily.tools.GlideTools;

/**
 * 奖品详情：按 awardid 取 get.draw.awarddetail，显示商家、奖品、有效期和编号；点二维码打开 PrizeQrCodeActivity
 */
public class PrizeContentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_qr_code);
        ((TextView) findViewById(R.id.topTitle)).setText("奖品详情");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GetDrawAwarddetailReq req = new GetDrawAwarddetailReq();
        // A missing extra sends awardid 0.
        req.awardid = getIntent().getIntExtra("awardid", 0);
        // No error listener is given, so a failed reply leaves the layout's default texts and no
        // click handler on the code image.
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetDrawAwarddetailRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetDrawAwarddetailRsp> response) {
                if (response.verification && response.data.size() > 0) {
                    show(response.data.get(0));
                }
            }
        }, null);
    }

    private void show(final GetDrawAwarddetailRsp award) {
        ((TextView) findViewById(R.id.winnername)).setText(award.merchantName);
        ((TextView) findViewById(R.id.winnergoods)).setText(award.goodsname);
        ((TextView) findViewById(R.id.winnertime)).setText("有效期至" + award.validperiod);
        ((TextView) findViewById(R.id.winnernumber)).setText(award.winnernumber);
        ImageView code = findViewById(R.id.winnercode);
        // code_null is passed as the fallback drawable for the QR image loaded from QRCodeUrl.
        GlideTools.Glide(this, award.QRCodeUrl, code, R.drawable.code_null);
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // award is final so this listener can capture it; it travels as a Serializable
                // extra under "GetDrawAwarddetail".
                startActivity(new Intent(PrizeContentActivity.this, PrizeQrCodeActivity.class).putExtra("GetDrawAwarddetail", award));
            }
        });
    }
}
