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
import com.belranex.nydaily.requestbean.BeanSetInteractComment;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetInteractCommentBean;
import com.belranex.nydaily.tools.KeyBoardUtils;
import com.belranex.nydaily.tools.ScreenUtil;

/**
 * Reply to someone's comment on a "我秀" post (my dynamics): posts the text on post newsid under
 * comment commentid, then broadcasts action (extra action = gift) when the reply reports state
 * above 0.
 */
public class DialogDiscussDynamicIshowComment extends Dialog implements View.OnClickListener {
	Context context;
	int newsid;
	String commentid;
	String action;
	private EditText comment;

	public DialogDiscussDynamicIshowComment(Context context, int newsid, String commentid, String action) {
		this(context, R.style.signDialog);
		this.context = context;
		this.newsid = newsid;
		this.commentid = commentid;
		this.action = action;
	}

	public DialogDiscussDynamicIshowComment(Context context, int theme) {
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
		comment.setHint("回复:");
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
			BeanSetInteractComment request = new BeanSetInteractComment();
			request.clueid = newsid;
			request.headid = commentid;
			request.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getUser_2().userid) : null;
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

	private class commentListener implements Response.Listener<BaseBeanRsp<SetInteractCommentBean>> {
		@Override
		public void onResponse(BaseBeanRsp<SetInteractCommentBean> response) {
			if (response.verification && response.data != null && response.data.size() > 0) {
				KeyBoardUtils.closeKeybord(comment, context);
				SetInteractCommentBean bean = response.data.get(0);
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
