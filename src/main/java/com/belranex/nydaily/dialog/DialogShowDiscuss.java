/*
 * A bottom-anchored, full-width comment box that opens the soft keyboard as soon as it is created.
 * On submit it sends a comment request for sourceid and headid through App.requestJsonData. The
 * reply reaches commentListener: on a positive state it broadcasts action, putting the returned
 * gift under the key action itself, and then it cancels the dialog. The keyboard is closed by the
 * cancel listener, by the cancel button and by a verified reply.
 */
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.SetInteractCommentaddReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;
import com.belranex.nydaily.tools.KeyBoardUtils;
import com.belranex.nydaily.tools.ScreenUtil;

public class DialogShowDiscuss extends Dialog implements View.OnClickListener{
	Context context;
	int sourceid;
	int headid;
	String action;
	private EditText comment;
	private TextView cancer,submit;
	/**
	 * This constructor fixes the signDialog style. The stored context is used for the keyboard
	 * helper, the screen width, toasts and the broadcast.
	 */
	public DialogShowDiscuss(Context context, int sourceid,int headid,String action) {
		this(context, R.style.signDialog);
		this.context=context;
		this.sourceid=sourceid;
		this.headid=headid;
		this.action=action;
	}
	public DialogShowDiscuss(Context context, int theme) {
		super(context, theme);
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_discuss);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.BOTTOM;
		// The width is set to the full screen width so that the sheet spans edge to edge at the
		// bottom.
		wl.width=ScreenUtil.getScreenWidth(context);
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		
		comment=findViewById(R.id.comment);
		cancer=findViewById(R.id.cancer);
		submit=findViewById(R.id.submit);
		
		cancer.setOnClickListener(this);
		submit.setOnClickListener(this);
		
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
			// Whitespace-only text counts as empty and shows the toast instead of sending a
			// request. Text that is sent keeps its surrounding spaces.
			if(!TextUtils.isEmpty(comment.getText().toString().trim())){
				SetInteractCommentaddReq req = new SetInteractCommentaddReq();
				// A logged-out user sends an empty string as userid rather than a number.
				req.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getCurrentUser().userid) : "";
				req.clueid = sourceid;
				req.headid = headid;
				req.comment = comment.getText().toString();
				App.getInstance().requestJsonData(req, new commentListener(), null);
			}else{
				Toast.makeText(context, "请认真输入！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.cancer:
			KeyBoardUtils.closeKeybord(comment, context);
			cancel();
			break;
		default:
			break;
		}
	}


	private class commentListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>>{

		@Override
		public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
			// Only a verified reply with at least one data row does anything here. Any other reply
			// just reaches the cancel below.
			if (response.verification && response.data!=null && response.data.size()>0) {
				KeyBoardUtils.closeKeybord(comment, context);
				// The broadcast goes out only when the first row's state is above zero. The
				// receiver finds the gift under the key equal to action.
				if (response.data.get(0).state>0) {
					Intent intent = new Intent(action);
					intent.putExtra(action,response.data.get(0).gift);
					context.sendBroadcast(intent);
				}
				// The server message is shown only when there is no gift, so a reply that carries
				// a gift shows no toast.
				if(TextUtils.isEmpty(response.data.get(0).gift))
					Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
			}
			// Cancel runs on every reply, and it also fires the cancel listener, which closes the
			// keyboard.
			cancel();
		}
	}
	
}
