package com.belranex.nydaily.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.BeanSetDiscussList;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetDiscussListBean;
import com.belranex.nydaily.tools.KeyBoardUtils;
import com.belranex.nydaily.tools.ScreenUtil;

/**
 * Bottom comment box for a news comment thread (my dynamics): posts the text under headid (the
 * comment replied to) of news newsid, then broadcasts action (extra action = gift) on success.
 * isReply only changes the hint.
 */
public class DialogDiscuss extends Dialog implements View.OnClickListener {
	Context context;
	int newsid;
	int headid;
	String action;
	boolean isReply;
	private EditText comment;

	public DialogDiscuss(Context context, int newsid, int headid, String action, boolean isReply) {
		this(context, R.style.signDialog);
		this.context = context;
		this.newsid = newsid;
		this.headid = headid;
		this.action = action;
		this.isReply = isReply;
	}

	public DialogDiscuss(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_discuss);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.BOTTOM;
		wl.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		comment = (EditText) findViewById(R.id.comment);
		comment.setHint(isReply ? "回复:" : "我来说两句...");
		findViewById(R.id.cancer).setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
		comment.setFocusable(true);
		KeyBoardUtils.openKeybord(comment, context);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				KeyBoardUtils.closeKeybord(comment, context);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			if (TextUtils.isEmpty(comment.getText().toString().trim())) {
				Toast.makeText(context, "请认真输入！", Toast.LENGTH_SHORT).show();
				return;
			}
			BeanSetDiscussList request = new BeanSetDiscussList();
			request.newsid = newsid;
			request.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getUser_2().userid) : null;
			request.headid = headid == -1 ? null : Integer.valueOf(headid);
			request.username = App.getInstance().isLogin() ? App.getInstance().getUser_2().Locke : null;
			request.comment = comment.getText().toString();
			App.getInstance().requestJsonData(request, new commentListener(), null);
			break;
		case R.id.cancer:
			KeyBoardUtils.closeKeybord(comment, context);
			cancel();
			break;
		default:
			break;
		}
	}

	private class commentListener implements Response.Listener<BaseBeanRsp<SetDiscussListBean>> {
		@Override
		public void onResponse(BaseBeanRsp<SetDiscussListBean> response) {
			if (response.verification && response.data != null && response.data.size() > 0) {
				KeyBoardUtils.closeKeybord(comment, context);
				SetDiscussListBean bean = response.data.get(0);
				if (bean.state > 0 && !TextUtils.isEmpty(action)) {
					Intent intent = new Intent(action);
					intent.putExtra(action, bean.gift);
					context.sendBroadcast(intent);
				}
				if (TextUtils.isEmpty(bean.gift)) {
					Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
				}
			}
			cancel();
		}
	}
}
