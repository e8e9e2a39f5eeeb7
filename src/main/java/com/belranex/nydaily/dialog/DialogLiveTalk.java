/*
 * Bottom comment box for a live session. On submit it sends the text as a master-speak request or
 * an ordinary speak request, depending on isMasterSpeak. The matching listener shows the server
 * message, hides the keyboard, broadcasts action on success and closes the box. Only the Activity
 * constructor fills LiveID, headid, action and name; the theme constructor leaves them at their
 * defaults. onCreate sets the hint from name and opens the keyboard.
 */
package com.belranex.nydaily.dialog;

import android.app.Activity;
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
import com.belranex.nydaily.requestbean.SetLiveMasterspeakReq;
import com.belranex.nydaily.requestbean.SetLiveSpeakReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;
import com.belranex.nydaily.tools.KeyBoardUtils;
import com.belranex.nydaily.tools.ScreenUtil;

/**
 * The class is its own click listener, and onClick switches on the view id to tell the submit
 * button from the cancel button.
 */
public class DialogLiveTalk extends Dialog implements View.OnClickListener {
	Context contexts;
	Activity context;
	EditText comment;
	int LiveID;
	String action;
	boolean isMasterSpeak;
	int headid;
	String name;

	public DialogLiveTalk(Activity context, int LiveID, int headid,
			String action, String name, boolean isMasterSpeak) {
		this(context, R.style.signDialog);
		this.context = context;
		this.LiveID = LiveID;
		this.headid = headid;
		this.action = action;
		this.name = name;
		this.isMasterSpeak = isMasterSpeak;
	}

	public DialogLiveTalk(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_discuss);
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0F;
		wl.gravity = Gravity.BOTTOM;
		wl.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(wl);
		this.setCancelable(true);
		// An outside touch does not close this box, so a stray tap keeps the typed text; cancel
		// still works through the button or back.
		this.setCanceledOnTouchOutside(false);
		comment = findViewById(R.id.comment);
		comment.setFocusable(true);
		KeyBoardUtils.openKeybord(comment, context);
		findViewById(R.id.submit).setOnClickListener(this);
		findViewById(R.id.cancer).setOnClickListener(this);
		// Every cancel hides the keyboard first, so it does not stay up over the screen beneath.
		this.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				KeyBoardUtils.closeKeybord(comment, context);
				cancel();
			}
		});
		// A null or empty name gives the generic prompt. Otherwise the hint addresses the reply to
		// name; for example, name "abc" gives the hint 回复abc:.
		if (TextUtils.isEmpty(name)) {
			comment.setHint("我来说两句...");
		} else {
			comment.setHint("回复" + name + ":");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// Whitespace-only input sends nothing, and the box stays open.
			if (!TextUtils.isEmpty(comment.getText().toString().trim())) {
				if (isMasterSpeak) {
					SetLiveMasterspeakReq setLiveMasterSpeak = new SetLiveMasterspeakReq();
					setLiveMasterSpeak.liveid = LiveID;
					// userid is null for a guest, so the request is still sent without a user id.
					setLiveMasterSpeak.userid = App.getInstance().isLogin() ? Integer
							.valueOf(App.getInstance().getCurrentUser().userid)
							: null;
					setLiveMasterSpeak.content = comment.getText().toString();
					setLiveMasterSpeak.headid = headid;
					App.getInstance().requestJsonData(setLiveMasterSpeak,
							new masterSpeakListener(), null);

				} else {
					SetLiveSpeakReq setLiveSpeak = new SetLiveSpeakReq();
					setLiveSpeak.liveid = LiveID;
					setLiveSpeak.userid = App.getInstance().isLogin() ? Integer
							.valueOf(App.getInstance().getCurrentUser().userid)
							: null;
					setLiveSpeak.headid = headid;
					setLiveSpeak.content = comment.getText().toString();
					App.getInstance().requestJsonData(setLiveSpeak,
							new speakListener(), null);
				}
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

	/**
	 * Shows the message, hides the keyboard and closes the box for any verified reply with at
	 * least one item. The broadcast also requires state 1 and a non-empty action.
	 */
	private class speakListener implements
			Response.Listener<BaseBeanRsp<StateSuccessRsp>> {

		@Override
		public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
			if (response.verification && response.data != null && response.data.size() > 0) {
				Toast.makeText(context, response.data.get(0).msg,
						Toast.LENGTH_SHORT).show();
				KeyBoardUtils.closeKeybord(comment, context);
				if (response.data.get(0).state == 1
						&& !TextUtils.isEmpty(action)) {
					// The intent carries action as its action, as the extra key and as the extra
					// value.
					Intent intent = new Intent();
					intent.putExtra(action, action);
					intent.setAction(action);
					context.sendBroadcast(intent);
				}
				cancel();
			}

		}
	}

	/**
	 * Same handling as speakListener, applied to the master-speak reply.
	 */
	class masterSpeakListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>> {

		@Override
		public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
			if (response.verification && response.data != null && response.data.size() > 0) {
					Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT)
							.show();
					KeyBoardUtils.closeKeybord(comment, context);
					if (response.data.get(0).state == 1
							&& !TextUtils.isEmpty(action)) {
						Intent intent = new Intent();
						intent.putExtra(action, action);
						intent.setAction(action);
						context.sendBroadcast(intent);
					}
					cancel();
			}

		}
	}
}
