/*
 * Centered confirmation dialog that shows a caller-supplied message with a confirm button and a
 * cancel button. Confirm hands control to the caller's DialogSureOnSuccess, and cancel just
 * dismisses the dialog.
 */
package com.belranex.nydaily.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.tools.ScreenUtil;

@SuppressLint("ValidFragment")
public class DialogLoginOut extends Dialog {
	Context mContext;
	TextView mTitle;
	TextView mNo;
	TextView mYes;
	DialogSureOnSuccess mListener;
	String mTitleString;

	public DialogLoginOut(Context context, String content,
			DialogSureOnSuccess listener) {
		// The theme constructor runs first, so mContext, the message and the listener are set
		// after the Dialog base exists but before onCreate reads them.
		this(context, R.style.shareDialog);
		mContext = context;
		mTitleString = content;
		mListener = listener;

	}

	public DialogLoginOut(Context context, int theme) {
		super(context, theme);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_dialog_order);
		Window window = this.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		// The width is 80% of the screen; for example, a 1080 px wide screen gives 864 px.
		wlp.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.8);
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wlp);
		mTitle = findViewById(R.id.message);
		mYes = findViewById(R.id.sure);
		mNo = findViewById(R.id.cancel);
		mTitle.setText(mTitleString);

		mYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm does not dismiss the dialog itself; the listener must close it or
				// navigate away.
				mListener.onSuccess();
			}
		});
		mNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogLoginOut.this.dismiss();
			}
		});

	}

	/**
	 * Callback run when the user confirms.
	 */
	public interface DialogSureOnSuccess {
		public void onSuccess();
	}

}
