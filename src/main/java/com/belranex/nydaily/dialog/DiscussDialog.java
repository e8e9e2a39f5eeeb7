/*
 * A bottom comment box for the news item newsid, which can also reply to headid. Submitting
 * non-blank text sends a request with newsid, the user's id and name when logged in, and headid
 * unless it is -1. On a verified reply, commentListener closes the keyboard, shows msg when no
 * gift came back, and broadcasts action on a positive state. The broadcast carries the gift as an
 * extra when there is one. The dialog cancels on every reply.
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
import com.belranex.nydaily.requestbean.BeanSetDiscussList;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetDiscussListBean;
import com.belranex.nydaily.tools.KeyBoardUtils;
import com.belranex.nydaily.tools.ScreenUtil;

public class DiscussDialog extends Dialog implements View.OnClickListener{
	Context context;
	int newsid;
	int headid;
	String action;
	private EditText comment;
	private TextView cancer,submit;
	/**
	 * Pass -1 as headid for a top-level comment, and the request then carries null for it.
	 */
	public DiscussDialog(Context context, int newsid,int headid,String action) {
		this(context, R.style.signDialog);
		this.context=context;
		this.newsid=newsid;
		this.headid=headid;
		this.action=action;
	}
	public DiscussDialog(Context context, int theme) {
		super(context, theme);
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_discuss);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.BOTTOM;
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
		findViewById(R.id.submit).setOnClickListener(this);
		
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
			// Blank or whitespace-only input does nothing here and shows no toast. Text that is
			// sent keeps its surrounding spaces.
			if(!TextUtils.isEmpty(comment.getText().toString().trim())){
				BeanSetDiscussList request = new BeanSetDiscussList();
				request.newsid = newsid;
				// When the user is logged out, both userid and username are sent as null.
				request.userid = App.getInstance().isLogin() ? Integer.valueOf(App.getInstance().getCurrentUser().userid) : null;
				// -1 becomes null, and any other value, 0 included, is sent as the head id.
				request.headid = headid==-1?null:headid;
				request.username = App.getInstance().isLogin() ? App.getInstance().getCurrentUser().Locke : null;
				request.comment = comment.getText().toString();
				App.getInstance().requestJsonData(request, new commentListener(), null);
			}
			break;
		case R.id.cancer:
			KeyBoardUtils.closeKeybord(comment, context);
			cancel();
			break;
		}
	}



	private class commentListener implements Response.Listener<BaseBeanRsp<SetDiscussListBean>>{
		@Override
		public void onResponse(BaseBeanRsp<SetDiscussListBean> response) {
			if (response.verification && response.data!=null && response.data.size()>0) {
				KeyBoardUtils.closeKeybord(comment, context);
				// The intent is built before the state check so that the gift extra can be
				// attached. It is sent only in the state check below.
				Intent intent = new Intent(action);
				String gift=response.data.get(0).gift;
				// A null or empty gift leaves the intent without the extra and shows msg instead.
				if (gift!=null && !gift.equals("")) {
					intent.putExtra(action,gift);
				}else{
					Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
				}
				// A state at or below zero sends no broadcast, though the toast above may already
				// have shown.
				if (response.data.get(0).state>0) {
					context.sendBroadcast(intent);
				}
			}
			// Cancel also fires the cancel listener, so the keyboard is closed again here.
			cancel();
		}
	}
}
