/*
 * Lists the gold-earning tasks as plain text. One request, carrying the user's id (0 when logged
 * out) and isgold set to 1, returns the rules. Each rule is written as its title, its gold reward
 * and today's count over its limit. The text view is filled only on a verified reply; a network
 * failure toasts an error and leaves the view as it was.
 */
package com.belranex.nydaily.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.BeanGetMemberIntegralrole;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetMemberIntegralroleBean;

/**
 * 赚金币: the ways to earn gold (get.member.integralrole, isgold 1): each task with the gold it
 * gives, the daily limit and how many times the user has done it today.
 */
public class GainGoldActivity extends AppCompatActivity {
    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        ((TextView) findViewById(R.id.topTitle)).setText("赚金币");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        content = findViewById(R.id.content);
        BeanGetMemberIntegralrole req = new BeanGetMemberIntegralrole();
        // A logged-out user is sent as id 0 instead of the request being skipped.
        req.uid = App.getInstance().isLogin() ? App.getInstance().getCurrentUser().userid : 0;
        req.isgold = 1;
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<GetMemberIntegralroleBean>>() {
            @Override
            public void onResponse(BaseBeanRsp<GetMemberIntegralroleBean> response) {
                if (response != null && response.verification && response.data != null) {
                    StringBuilder text = new StringBuilder();
                    for (GetMemberIntegralroleBean rule : response.data) {
                        // Example: title 阅读, money 5, Count 2 and limit 10 produce 阅读  +5金币
                        // (2/10), followed by a blank line.
                        text.append(rule.Title).append("  +").append(rule.money).append("金币")
                                .append("  (").append(rule.Count).append('/').append(rule.limit).append(")\n\n");
                    }
                    // trim drops the blank line after the last rule. An empty data list shows 暂无任务
                    // instead.
                    content.setText(text.length() > 0 ? text.toString().trim() : "暂无任务");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(GainGoldActivity.this, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
