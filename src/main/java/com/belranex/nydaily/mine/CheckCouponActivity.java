/*
 * Shows the result of a coupon check from the "state" and "msg" extras: state 1 shows the success
 * layout, and any other value, including a missing one, shows the failure layout with the message.
 * The back button and the confirm button both just close the screen.
 */
package com.belranex.nydaily.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.base.SlidingActivity;

public class CheckCouponActivity extends SlidingActivity implements View.OnClickListener{

    //顶部
    TextView back;
    TextView topTitle;

    TextView failMessage;//验证失败的提示信息
    TextView sure;//底部确认按钮

    LinearLayout successLayout;
    LinearLayout failLayout;

    int state;
    String message;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkcoupon);

        back = findViewById(R.id.back);
        back.setOnClickListener(new backListener());

        topTitle = findViewById(R.id.topTitle);
        topTitle.setText("消费券");

        failMessage = findViewById(R.id.failMessage);
        sure = findViewById(R.id.sure);

        successLayout = findViewById(R.id.successLayout);
        failLayout = findViewById(R.id.failLayout);

        sure.setOnClickListener(this);

        // Defaults to -1 when the extra is missing, which falls to the default branch.
        state = getIntent().getIntExtra("state",-1);
        message = getIntent().getStringExtra("msg");


        // Case 0 and the default branch do the same thing, so only 1 counts as success.
        switch (state){
            case 0://验证失败
                // A missing message shows as empty text.
                failMessage.setText(message != null ? message : "");
                failLayout.setVisibility(View.VISIBLE);
                break;
            case 1://验证成功
                successLayout.setVisibility(View.VISIBLE);
                break;
            default:
                failMessage.setText(message != null ? message : "");
                failLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        finish();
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
}
