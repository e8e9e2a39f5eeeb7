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
import com.belranex.nydaily.requestbean.BeanSetInteractComment1;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetSourceCommentBean;
import com.belranex.nydaily.tools.KeyBoardUtils;
import com.belranex.nydaily.tools.ScreenUtil;

/**
 * Comment box of the "我秀" comment-detail screen (my dynamics): posts the text on post sourceid
 * under its head comment commentid, then broadcasts action when the reply reports state above 0.
 */
public class DialogDiscussDynamicIshowSourceComment extends Dialog implements View.OnClickListener {
	Context context;
	int sourceid;
	String commentid;
	String action;
	private EditText comment;

	public DialogDiscussDynamicIshowSourceComment(Context context, int sourceid, String commentid, String action) {
		this(context, R.style.signDialog);
		this.context = context;
		this.sourceid = sourceid;
		this.commentid = commentid;
		this.action = action;
	}

	public DialogDiscussDynamicIshowSourceComment(Context context, int theme) {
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
		comment.setHint("我来说两句...");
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
			BeanSetInteractComment1 request = new BeanSetInteractComment1();
			request.clueid = sourceid;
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

	private class commentListener implements Response.Listener<BaseBeanRsp<SetSourceCommentBean>> {
		@Override
		public void onResponse(BaseBeanRsp<SetSourceCommentBean> response) {
			if (response.verification && response.data != null && response.data.size() > 0) {
				KeyBoardUtils.closeKeybord(comment, context);
				SetSourceCommentBean bean = response.data.get(0);
				if (bean.state > 0 && !TextUtils.isEmpty(action)) {
					context.sendBroadcast(new Intent(action));
				}
				Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
			}
			cancel();
		}
	}
}
