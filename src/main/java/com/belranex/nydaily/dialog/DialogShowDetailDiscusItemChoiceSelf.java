/*
 * Bottom action sheet for one of the user's own comments, offering delete and exit. Delete sends
 * SetInteractCommentdeleteReq with the current user's id and commentid. The reply listener
 * broadcasts action when the first item reports a positive state, then closes the sheet and shows
 * the server message.
 */
package com.belranex.nydaily.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.SetInteractCommentdeleteReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;
import com.belranex.nydaily.tools.ScreenUtil;

public class DialogShowDetailDiscusItemChoiceSelf extends Dialog implements
		View.OnClickListener {
	Context context;
	String action;
	/**
	 * Id of the comment this sheet deletes, passed unchanged into the request.
	 */
	int commentid;

	public DialogShowDetailDiscusItemChoiceSelf(Context context, int commentid,
			String action) {
		this(context, R.style.signDialog);
		this.context = context;
		this.commentid = commentid;
		this.action = action;
	}

	public DialogShowDetailDiscusItemChoiceSelf(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_showdetail_discus_item_choiceself);
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0F;
		wl.gravity = Gravity.BOTTOM;
		wl.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(wl);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		// Both buttons go to onClick, which tells them apart by view id.
		findViewById(R.id.delet).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exit:
			cancel();
			break;
		case R.id.delet:
			SetInteractCommentdeleteReq req = new SetInteractCommentdeleteReq();
			// Only shown to a logged-in user: getCurrentUser is read here without an isLogin check.
			req.userid = App.getInstance().getCurrentUser().userid;
			// The sheet stays open while the request is in flight; only the reply closes it.
			req.commentid = commentid;
			App.getInstance().requestJsonData(req,
					new commentdeletListener(), null);
			break;
		default:
			break;
		}
	}

	private class commentdeletListener implements
			Response.Listener<BaseBeanRsp<StateSuccessRsp>> {

		@Override
		public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
			// The broadcast carries only the action and no extras, so receivers must reload their
			// own data. A state of zero or below sends nothing.
			if (response.data.size() > 0) {
				if (response.data.get(0).state > 0) {
					Intent intent = new Intent(action);
					context.sendBroadcast(intent);
				}
			}
			// The sheet closes after every reply, including one with an empty data list or a
			// failed delete.
			cancel();
			if (response.data.size() > 0) {
				// The message is shown after cancel() and uses the stored context, not the closed
				// dialog.
				Toast.makeText(context, response.data.get(0).msg,
						Toast.LENGTH_SHORT).show();
			}

		}
	}
}
