/*
 * Lets a merchant enter a coupon SN code, checks it with the server under the current user's
 * merchantid, and opens CheckCouponActivity with the state and msg from the server. Empty input
 * shows a toast and sends nothing. A refused or empty reply and a network failure both show the
 * same retry toast.
 */
package com.belranex.nydaily.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.base.SlidingActivity;
import com.belranex.nydaily.requestbean.BeanSetCouponCheck;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;
import com.belranex.nydaily.slidingback.IntentUtils;

public class BusinessCouponActivity extends SlidingActivity{

    private TextView back;
    private TextView topTitle;

    private EditText snCoupon;
    private TextView sure;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesscoupon);

        back = findViewById(R.id.back);
        back.setOnClickListener(new backListener());

        topTitle = findViewById(R.id.topTitle);
        topTitle.setText("消费券");

        snCoupon = findViewById(R.id.snCoupon);
        sure = findViewById(R.id.sure);
        sure.setOnClickListener(new sureOnClickListener());
    }

    /**
     * 返回按钮
     */
    class backListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    /**
     * 确认按钮
     */
    class sureOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Only a truly empty field is stopped here; whitespace passes and is sent as typed.
            if(TextUtils.isEmpty( snCoupon.getText().toString())){
                Toast.makeText(BusinessCouponActivity.this, "请输入SN码", Toast.LENGTH_SHORT).show();
            }else{
                BeanSetCouponCheck setCouponCheck = new BeanSetCouponCheck();
                setCouponCheck.sn = snCoupon.getText().toString();
                setCouponCheck.merchantid = App.getInstance().getCurrentUser().merchantid;//商家id   不是userid
                // Both outcomes stay on this screen, so the merchant can correct the code and try
                // again.
                App.getInstance().requestJsonData(setCouponCheck, new setCouponCheckListener(), new errorListener());
            }
        }
    }

    /**
     * 消费券验证请求的监听
     */
    class setCouponCheckListener implements  Response.Listener<BaseBeanRsp<SmsSendcodeRsp>>{
        @Override
        public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
            // Only the first element of the reply is forwarded.
            if(response.verification && response.data != null && response.data.size() > 0){
                Intent intent = new Intent(BusinessCouponActivity.this,CheckCouponActivity.class);
                intent.putExtra("state",response.data.get(0).state);
                intent.putExtra("msg",response.data.get(0).msg);
                // This screen stays underneath, so closing the result screen returns to the input
                // field.
                IntentUtils.getInstance().startActivity(BusinessCouponActivity.this,intent);
            }else{
                Toast.makeText(BusinessCouponActivity.this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * errorListener
     */
    class errorListener implements Response.ErrorListener{
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            Toast.makeText(BusinessCouponActivity.this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
        }
    }

}
