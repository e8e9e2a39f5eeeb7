/*
 * Posts a new user show. The user types content, may pick a topic from ShowHotActivity opened for
 * a result, and taps 发布. publish() checks the content, the login and an in-flight flag in that
 * order, then sends the text, the topic id and the image paths collected in the static pathimages
 * list. On a state-1 reply it broadcasts the caller's "action", if one was given, and closes.
 */
package com.belranex.nydaily.square;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.SetInteractAddReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.GetInteractTopiclistRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布我秀：内容与话题（从热门话题选择，requestCode 10 / "topicList"），set.interact.add；
 * 成功后按 extra "action" 发广播刷新列表。
 */
public class ShowPublishActivity extends Activity implements View.OnClickListener {
    /** boolean extra：热门话题页以选择模式打开 */
    public static String ISRESULT = "isResult";
    /** 已选图片的地址（ShowAddGridPicAdapter 删除时同步移除） */
    public static List<String> pathimages = new ArrayList<String>();

    private EditText content;
    private TextView topic;
    private GetInteractTopiclistRsp topicBean;
    private String action;
    /**
     * Set while a publish request is pending so repeated taps on 发布 send no duplicates; both
     * callbacks clear it.
     */
    private boolean sending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_publish);
        action = getIntent().getStringExtra("action");
        // pathimages is static and outlives each screen, so it is cleared here to drop images left
        // over from an earlier post.
        pathimages.clear();
        ((TextView) findViewById(R.id.topTitle)).setText("发布我秀");
        TextView other = findViewById(R.id.other);
        other.setText("发布");
        other.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        content = findViewById(R.id.content);
        topic = findViewById(R.id.topic);
        topic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.topic:
                // Opens the topic list in selection mode through ISRESULT; the chosen topic comes
                // back in onActivityResult.
                Intent intent = new Intent(this, ShowHotActivity.class);
                intent.putExtra(ISRESULT, true);
                startActivityForResult(intent, 10);
                break;
            case R.id.other:
                publish();
                break;
        }
    }

    void publish() {
        String details = content.getText().toString().trim();
        if (TextUtils.isEmpty(details)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!App.getInstance().isLogin()) {
            Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (sending)
            return;
        sending = true;
        SetInteractAddReq req = new SetInteractAddReq();
        req.title = "";
        req.details = details;
        req.userid = App.getInstance().getCurrentUser().userid;
        req.username = App.getInstance().getCurrentUser().userName;
        // With no topic, topicid is empty; a chosen topic sends its id as text, so 7 becomes "7".
        req.topicid = topicBean == null ? "" : String.valueOf(topicBean.id);
        req.sourcetype = 1;
        // Paths are joined with commas, so ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg" and an empty
        // list becomes an empty string.
        req.images = TextUtils.join(",", pathimages);
        req.phone = "";
        App.getInstance().requestJsonData(req, new Response.Listener<BaseBeanRsp<StateSuccessRsp>>() {
            @Override
            public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
                sending = false;
                if (response.verification && response.data != null && response.data.size() > 0) {
                    StateSuccessRsp rsp = response.data.get(0);
                    if (!TextUtils.isEmpty(rsp.msg))
                        Toast.makeText(ShowPublishActivity.this, rsp.msg, Toast.LENGTH_SHORT).show();
                    // Only state 1 closes the screen. Any other state keeps the typed content so
                    // the user can try again after reading the message.
                    if (rsp.state == 1) {
                        if (!TextUtils.isEmpty(action))
                            sendBroadcast(new Intent(action));
                        finish();
                    }
                } else {
                    Toast.makeText(ShowPublishActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sending = false;
                Toast.makeText(ShowPublishActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying a "topicList" extra replaces the chosen topic, so backing out
        // without one keeps the previous choice. The label shows the title between # marks, as in
        // #Food#.
        if (resultCode == 10 && data != null && data.getSerializableExtra("topicList") != null) {
            topicBean = (GetInteractTopiclistRsp) data.getSerializableExtra("topicList");
            topic.setText("#" + topicBean.title + "#");
        }
    }
}
