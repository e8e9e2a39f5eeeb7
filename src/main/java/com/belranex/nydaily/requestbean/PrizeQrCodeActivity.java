/*
 * Shows a prize QR code screen: onCreate inflates the layout, sizes the code image to half the
 * screen width, reads a GetDrawAwarddetailRsp passed as a serializable intent extra under
 * "GetDrawAwarddetail", and fills the text views and the image from it. The activity is the back
 * view's click listener, and any click on it just finishes the screen.
 */
package com.belranex.nydaily.requestbean;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetDrawAwarddetailRsp;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.ScreenUtil;

/**
 * 奖品二维码显示
 */
public class PrizeQrCodeActivity extends Activity implements View.OnClickListener {
    GetDrawAwarddetailRsp getDrawAwarddetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_qr_code);
        TextView winnernumber = findViewById(R.id.winnernumber);//编号
        TextView winnertime = findViewById(R.id.winnertime);//有效期至, 时间
        ImageView winnercode = findViewById(R.id.winnercode);//二维码
        TextView winnergoods = findViewById(R.id.winnergoods);//奖品描述
        TextView winnername = findViewById(R.id.winnername);//商家名称

        // Width and height both use half the screen width, so the code box is square; for example,
        // a 1080-pixel-wide screen gives a 540 by 540 box.
        winnercode.getLayoutParams().width=(int) (ScreenUtil.getScreenWidth(this) *0.5);
        winnercode.getLayoutParams().height=(int) (ScreenUtil.getScreenWidth(this) *0.5);

        getDrawAwarddetail=(GetDrawAwarddetailRsp)getIntent().getSerializableExtra("GetDrawAwarddetail");
        TextView topTitle=findViewById(R.id.topTitle);
        TextView back=findViewById(R.id.back);
        back.setOnClickListener(this);
        topTitle.setText("二维码");
        topTitle.setTextSize(20);
        // With no extra, the detail is null and every view keeps its layout default.
        if(getDrawAwarddetail!=null){
            winnername.setText(getDrawAwarddetail.merchantName);
            winnergoods.setText(getDrawAwarddetail.goodsname);
            winnertime.setText("有效期至"+getDrawAwarddetail.validperiod);
            winnernumber.setText(getDrawAwarddetail.winnernumber);
            GlideTools.Glide(this,getDrawAwarddetail.QRCodeUrl,winnercode, R.drawable.code_null);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
