/*
 * Lets the user report content by picking a reason from a radio group and adding optional text.
 * Both go out as one feedback request, together with the user's name when logged in and the device
 * model. The submit button is disabled while the request is out and re-enabled by either listener.
 * A verified reply with data toasts the server's message, or a default, and closes the screen only
 * when its state is above zero.
 */
package com.belranex.nydaily.mine;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.SetMnewFeedbackReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SmsSendcodeRsp;

/**
 * 举报: pick a reason, optionally describe it, and send it to the editors (sent as user feedback,
 * the one channel the backend has for it). A verified reply toasts its message and closes the
 * screen.
 */
public class DiscussReportActivity extends AppCompatActivity implements View.OnClickListener {
	RadioGroup reasons;
	EditText content;
	TextView submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discuss_report);
		((TextView) findViewById(R.id.title)).setText("举报");
		reasons = findViewById(R.id.report_reasons);
		content = findViewById(R.id.report_content);
		submit = findViewById(R.id.submit);
		findViewById(R.id.back).setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit:
			// With nothing checked, getCheckedRadioButtonId returns -1 and findViewById resolves
			// that to null, so this test catches a missing choice.
			RadioButton checked = findViewById(reasons.getCheckedRadioButtonId());
			if (checked == null) {
				Toast.makeText(this, "请选择举报原因", Toast.LENGTH_SHORT).show();
				return;
			}
			SetMnewFeedbackReq req = new SetMnewFeedbackReq();
			String text = content.getText().toString().trim();
			// For a reason labelled X and the text Y, the feedback reads 举报：X，Y. With blank text
			// it is just 举报：X.
			req.userfeedback = "举报：" + checked.getText() + (TextUtils.isEmpty(text) ? "" : "，" + text);
			if (App.getInstance().isLogin()) {
				req.username = App.getInstance().getCurrentUser().userName;
			}
			req.devive = Build.MODEL;
			// Blocks a second submit until the reply or error listener enables the button again.
			submit.setEnabled(false);
			App.getInstance().requestJsonData(req, new reportListener(), new Response.ErrorListener() {
				@Override
				public void onErrorResponse(com.android.volley.VolleyError error) {
					submit.setEnabled(true);
					Toast.makeText(DiscussReportActivity.this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
				}
			});
			break;
		default:
			break;
		}
	}

	class reportListener implements Response.Listener<BaseBeanRsp<SmsSendcodeRsp>> {
		@Override
		public void onResponse(BaseBeanRsp<SmsSendcodeRsp> response) {
			submit.setEnabled(true);
			if (response.verification && response.data != null && response.data.size() > 0) {
				Toast.makeText(DiscussReportActivity.this, TextUtils.isEmpty(response.data.get(0).msg) ? "举报已提交" : response.data.get(0).msg, Toast.LENGTH_SHORT).show();
				// A verified reply whose state is 0 or below only shows its message and leaves the
				// form open for another try.
				if (response.data.get(0).state > 0) {
					finish();
				}
			} else {
				Toast.makeText(DiscussReportActivity.this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
