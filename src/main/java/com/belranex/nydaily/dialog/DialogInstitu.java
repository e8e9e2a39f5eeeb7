/*
 * Bottom-anchored comment dialog. It opens the soft keyboard on the comment field and sends the
 * typed text as one of two comment requests through App.requestJsonData. On a verified reply it
 * broadcasts the result and closes. The constructors only store the ids, the action and the
 * ismedia flag, and the submit handler reads them later, so they must be set before the dialog is
 * shown. Cancel, an outside touch and a successful reply all end in cancel(), whose listener hides
 * the keyboard.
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
import com.belranex.nydaily.requestbean.GetInstitutionsCommentReq;
import com.belranex.nydaily.requestbean.SetMediaCommentReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.SetInstitutionsCommentRsp;
import com.belranex.nydaily.tools.KeyBoardUtils;
import com.belranex.nydaily.tools.ScreenUtil;

public class DialogInstitu extends Dialog {
	Context context;
	Context contexts;
	EditText comment;
	/**
	 * infoid, infotype and headid are copied unchanged into whichever request is sent; ismedia
	 * only decides which request type that is.
	 */
	int infoid;
	int infotype;
	String headid;
	String action;
	int ismedia;

	public DialogInstitu(Activity context, int infoid, int infotype,
			String headid, String action, int ismedia) {
		this(context, R.style.discussDialog);
		this.context = context;
		this.infoid = infoid;
		this.infotype = infotype;
		this.headid = headid;
		this.action = action;
		this.ismedia = ismedia;
	}

	/**
	 * Does the same work as the Activity constructor and also keeps the context in contexts; both
	 * chain to the theme constructor first, then fill the fields.
	 */
	public DialogInstitu(Context context, int infoid, int infotype,
			String headid, String action, int ismedia) {
		this(context, R.style.discussDialog);
		this.contexts = context;
		this.context = context;
		this.infoid = infoid;
		this.infotype = infotype;
		this.headid = headid;
		this.action = action;
		this.ismedia = ismedia;
	}

	public DialogInstitu(Context context, int theme) {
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
		// Full screen width, so together with BOTTOM gravity the panel spans the lower edge of the
		// screen.
		wl.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(wl);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		comment = findViewById(R.id.comment);
		// The keyboard is opened as soon as the content is created, and every exit path closes it
		// again through closeKeybord.
		KeyBoardUtils.openKeybord(comment, context);
		findViewById(R.id.cancer).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Blank or whitespace-only text is ignored without any feedback, and the dialog
				// stays open.
				if (TextUtils.isEmpty(comment.getText().toString().trim())) {
					return;
				}
				// 发送评论
				GetInstitutionsCommentReq reqInstitutions = new GetInstitutionsCommentReq();
				SetMediaCommentReq reqMedia = new SetMediaCommentReq();
				reqInstitutions.infoid = infoid;
				reqMedia.infoid = infoid;
				reqInstitutions.infotype = infotype;
				reqMedia.infotype = infotype;

				// userid and username stay null when nobody is logged in, so the comment is still
				// sent, just without a user.
				reqInstitutions.userid = App.getInstance().isLogin() ? Integer
						.valueOf(App.getInstance().getCurrentUser().userid) : null;
				reqMedia.userid = App.getInstance().isLogin() ? Integer
						.valueOf(App.getInstance().getCurrentUser().userid) : null;

				reqInstitutions.headid = headid;
				reqMedia.headid = headid;

				reqInstitutions.username = App.getInstance().isLogin() ? App
						.getInstance().getCurrentUser().userName : null;
				reqMedia.username = App.getInstance().isLogin() ? App
						.getInstance().getCurrentUser().userName : null;

				// The untrimmed text is sent; trimming is used only for the emptiness check above.
				reqInstitutions.comment = comment.getText().toString();
				reqMedia.comment = comment.getText().toString();
				// When ismedia equals 8 the SetMediaCommentReq is sent; any other value sends the
				// GetInstitutionsCommentReq. Both requests carry the same fields and share one
				// listener.
				if (ismedia == 8) {
					System.out.println("自媒体");

					App.getInstance().requestJsonData(reqMedia,
							new institutionsListener(), null);
				} else {
					App.getInstance().requestJsonData(reqInstitutions,
							new institutionsListener(), null);
				}
			}
		});
		this.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				KeyBoardUtils.closeKeybord(comment, context);
			}
		});
	}

	class institutionsListener implements
			Response.Listener<BaseBeanRsp<SetInstitutionsCommentRsp>> {

		@Override
		public void onResponse(BaseBeanRsp<SetInstitutionsCommentRsp> response) {
			// Nothing happens unless the reply is verified and holds at least one item, so after a
			// failed send the dialog and its text stay in place for a retry.
			if (response.verification && response.data != null
					&& response.data.size() > 0) {
				// The server message is shown only when the first item has no gift.
				if (TextUtils.isEmpty(response.data.get(0).gift)) {
					Toast.makeText(context, response.data.get(0).msg,
							Toast.LENGTH_LONG).show();
				}

				KeyBoardUtils.closeKeybord(comment, context);
				if (!TextUtils.isEmpty(action)) {
					// action serves as both the intent action and the extra key, and the extra
					// carries the gift value, which may be empty.
					Intent intent = new Intent(action);
					intent.putExtra(action, response.data.get(0).gift);
					context.sendBroadcast(intent);
				}
				// cancel() also fires the cancel listener, which closes the keyboard a second
				// time; this is harmless after the line above.
				cancel();
			}
		}
	}
}
