package com.belranex.nydaily.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.belranex.nydaily.requestbean.SetsSourceReplyRep;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetsSourceReplyRsp;
import com.belranex.nydaily.square.DiscloseCommentsActivity;
import com.belranex.nydaily.tools.KeyBoardUtils;
import com.belranex.nydaily.tools.ScreenUtil;

/**
 * Bottom comment box of a 爆料 (tip-off): posts the text as a reply to source sourceid (the list
 * the comment screen shows comes from the same replies), then tells the screen through
 * MyCommentAdd.setCommentNum so it reloads. headid is kept for a reply to a reply (-1 = none).
 */
public class MoveDiscussDialog extends Dialog implements View.OnClickListener {
	Activity context;
	int sourceid;
	int headid;
	DiscloseCommentsActivity.MyCommentAdd commentAdd;
	private EditText comment;

	public MoveDiscussDialog(Activity context, int sourceid, int headid, DiscloseCommentsActivity.MyCommentAdd commentAdd) {
		this(context, R.style.signDialog);
		this.context = context;
		this.sourceid = sourceid;
		this.headid = headid;
		this.commentAdd = commentAdd;
	}

	public MoveDiscussDialog(Context context, int theme) {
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
			SetsSourceReplyRep request = new SetsSourceReplyRep();
			request.sourceid = sourceid;
			request.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getUser_2().userid) : null;
			request.username = App.getInstance().isLogin() ? App.getInstance().getUser_2().Locke : null;
			request.comment = comment.getText().toString();
			App.getInstance().requestJsonData(request, new replyListener(), null);
			break;
		case R.id.cancer:
			KeyBoardUtils.closeKeybord(comment, context);
			cancel();
			break;
		default:
			break;
		}
	}

	private class replyListener implements Response.Listener<BaseBeanRsp<SetsSourceReplyRsp>> {
		@Override
		public void onResponse(BaseBeanRsp<SetsSourceReplyRsp> response) {
			if (response.verification && response.data != null && response.data.size() > 0) {
				KeyBoardUtils.closeKeybord(comment, context);
				SetsSourceReplyRsp bean = response.data.get(0);
				if (bean.state > 0 && commentAdd != null) {
					commentAdd.setCommentNum(1);
				}
				Toast.makeText(context, bean.msg, Toast.LENGTH_SHORT).show();
			}
			cancel();
		}
	}
}
