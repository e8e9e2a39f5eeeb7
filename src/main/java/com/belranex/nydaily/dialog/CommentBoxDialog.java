/*
 * Runs a bottom comment box: onCreate shows the layout, opens the keyboard on the text field and
 * closes it again on cancel; onClick checks the text, asks the subclass for a request, and post
 * sends it through App.requestJsonData. The first item of a verified reply is turned into a JSON
 * object whose state, gift and msg go to replied, and the dialog is cancelled whether or not there
 * was such an item.
 */
package com.belranex.nydaily.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.BaseBeanReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.tools.KeyBoardUtils;

/**
 * Bottom comment box (layout_dialog_discuss): the subclass builds the request for the typed text;
 * on a reply with state above 0 it broadcasts action (extra action = gift), and shows msg when
 * there is no gift.
 */
public abstract class CommentBoxDialog extends BottomDialog {
	Context context;
	String action;
	private final String hint;
	protected EditText comment;

	protected CommentBoxDialog(Context context, String action, String hint) {
		super(context, R.style.signDialog);
		this.context = context;
		this.action = action;
		this.hint = hint;
	}

	/**
	 * Subclasses build the request here; userid and username are both null when nobody is signed
	 * in.
	 */
	protected abstract BaseBeanReq<?> request(String text, Integer userid, String username);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bottom(R.layout.layout_dialog_discuss, R.id.cancer, R.id.submit);
		comment = findViewById(R.id.comment);
		comment.setHint(hint);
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
			// Only text made entirely of spaces is refused; the text that is sent keeps its
			// spaces.
			if (TextUtils.isEmpty(comment.getText().toString().trim())) {
				Toast.makeText(context, "请认真输入！", Toast.LENGTH_SHORT).show();
				return;
			}
			boolean login = App.getInstance().isLogin();
			post(request(comment.getText().toString(), login ? Integer.valueOf(App.getInstance().getCurrentUser().userid) : null,
					login ? App.getInstance().getCurrentUser().Locke : null));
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
	 * Generic so the listener type matches the request's response type; any response cancels the
	 * dialog, but the error listener is null, so a failed request leaves the box open.
	 */
	private <T> void post(BaseBeanReq<T> request) {
		App.getInstance().requestJsonData(request, new Response.Listener<BaseBeanRsp<T>>() {
			@Override
			public void onResponse(BaseBeanRsp<T> response) {
				if (response.verification && response.data != null && response.data.size() > 0) {
					KeyBoardUtils.closeKeybord(comment, context);
					// fastjson turns the item, whatever its class, into a JSONObject so the three
					// fields can be read by name; a missing state reads as 0.
					JSONObject bean = (JSONObject) JSON.toJSON(response.data.get(0));
					replied(bean.getIntValue("state"), bean.getString("gift"), bean.getString("msg"));
				}
				cancel();
			}
		}, null);
	}

	/**
	 * The broadcast needs state above 0 and a non-empty action; e.g. state 1 with a gift
	 * broadcasts and shows no toast, while state 0 with no gift only shows msg.
	 */
	protected void replied(int state, String gift, String msg) {
		if (state > 0 && !TextUtils.isEmpty(action)) {
			Intent intent = new Intent(action);
			intent.putExtra(action, gift);
			context.sendBroadcast(intent);
		}
		if (TextUtils.isEmpty(gift)) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
