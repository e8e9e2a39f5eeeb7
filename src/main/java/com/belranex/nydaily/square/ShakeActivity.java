/*
 * Runs a shake-to-win draw for one draw event. The event comes either as a full list record in the
 * intent or as a bare drawid; in the second case its counts and state are fetched first, and they
 * stay zero until that reply arrives. A strong shake or the shake button starts a draw. draw()
 * turns away overlapping requests, logged-out users and used-up chances, then updates the
 * remaining count from the reply. The accelerometer is only listened to between onResume and
 * onPause.
 */
package com.belranex.nydaily.square;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.GetDrawDetailReq;
import com.belranex.nydaily.requestbean.GetDrawLuckReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetDrawDetailRsp;
import com.belranex.nydaily.responbean.GetDrawListRsp;
import com.belranex.nydaily.responbean.GetDrawLuckRsp;

/**
 * 摇一摇抽奖：extra DRAWLISTBEAN（GetDrawListRsp）或 "drawid"(int，此时先取 get.draw.detail)。
 * 摇动手机或点按钮 → get.draw.lucky，显示结果与剩余次数。
 */
public class ShakeActivity extends Activity implements View.OnClickListener, SensorEventListener {
    public static String DRAWLISTBEAN = "drawlistbean";

    private GetDrawListRsp drawBean;
    private TextView count, result;
    private SensorManager sensorManager;
    /**
     * Time of the last accepted shake in milliseconds; because it starts at 0, the first strong
     * shake is always accepted.
     */
    private long lastShake;
    /**
     * True while a draw request is in flight. Both callbacks reset it, so taps and shakes in
     * between are ignored.
     */
    private boolean drawing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake);
        ((TextView) findViewById(R.id.topTitle)).setText("摇一摇");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.shake).setOnClickListener(this);
        count = findViewById(R.id.count);
        result = findViewById(R.id.result);
        drawBean = (GetDrawListRsp) getIntent().getSerializableExtra(DRAWLISTBEAN);
        if (drawBean == null) {
            drawBean = new GetDrawListRsp();
            drawBean.drawid = getIntent().getIntExtra("drawid", 0);
            getDetail();
        }
        showCount();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null)
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    void showCount() {
        // Clamps at zero: a total of 3 with 5 used shows 0 rather than -2.
        int left = Math.max(0, drawBean.totalCount - drawBean.useCount);
        count.setText("剩余抽奖次数：" + left);
    }

    /** 只有 drawid 时，从抽奖详情取次数与状态 */
    void getDetail() {
        GetDrawDetailReq req = new GetDrawDetailReq();
        req.DrawId = drawBean.drawid;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetDrawDetailRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetDrawDetailRsp> response) {
                // Copies state, counts and title from the first row into drawBean so later draw()
                // checks use them. No error listener is given, so a failure leaves the counts at
                // 0.
                if (response.verification && response.data != null && response.data.size() > 0) {
                    GetDrawDetailRsp detail = response.data.get(0);
                    drawBean.state = detail.state;
                    drawBean.totalCount = detail.totalCount;
                    drawBean.useCount = detail.useCount;
                    drawBean.title = detail.title;
                    showCount();
                }
            }
        }, null);
    }

    void draw() {
        if (drawing)
            return;
        if (!App.getInstance().isLogin()) {
            Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The used-up check only applies when totalCount is positive; with totalCount 0, as before
        // getDetail replies, the request is sent anyway.
        if (drawBean.totalCount > 0 && drawBean.useCount >= drawBean.totalCount) {
            Toast.makeText(this, "您的抽奖次数已用完", Toast.LENGTH_SHORT).show();
            return;
        }
        drawing = true;
        result.setText("正在抽奖...");
        GetDrawLuckReq req = new GetDrawLuckReq();
        req.drawid = drawBean.drawid;
        req.userid = App.getInstance().getCurrentUser().userid;
        // The device's ANDROID_ID is sent as UUID, with null replaced by an empty string.
        String uuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        req.UUID = uuid == null ? "" : uuid;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetDrawLuckRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetDrawLuckRsp> response) {
                drawing = false;
                if (response.verification && response.data != null && response.data.size() > 0) {
                    GetDrawLuckRsp rsp = response.data.get(0);
                    // useCount only grows when state is positive, so a rejected draw does not use
                    // up a local chance.
                    if (rsp.state > 0)
                        drawBean.useCount++;
                    showCount();
                    // iswin 1 shows the goods name and winner number; any other value shows the
                    // server message, or a default text when that message is empty.
                    if (rsp.iswin == 1)
                        result.setText("恭喜您抽中：" + rsp.goodsname + "\n中奖号码：" + (rsp.winnernumber == null ? "" : rsp.winnernumber));
                    else
                        result.setText(TextUtils.isEmpty(rsp.msg) ? "很遗憾，没有中奖" : rsp.msg);
                } else {
                    result.setText("抽奖失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                drawing = false;
                result.setText("网络连接出错");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back)
            finish();
        else if (v.getId() == R.id.shake)
            draw();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Accelerometer readings include gravity of about 9.8 m/s², so requiring any axis above 17
        // filters out normal handling, and a y of 18.5 would pass. The 2000 ms gap keeps one shake
        // from starting several draws.
        if ((Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) && System.currentTimeMillis() - lastShake > 2000) {
            lastShake = System.currentTimeMillis();
            draw();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
