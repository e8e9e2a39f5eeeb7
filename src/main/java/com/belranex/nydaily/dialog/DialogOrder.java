/*
 * Confirmation DialogFragment that shows a message with confirm and cancel buttons. onCreateDialog
 * builds a centered, titleless window with a transparent background and 80% of the screen width.
 * onCreateView inflates the layout that is actually shown and wires its buttons. Confirm calls the
 * caller's listener, and cancel dismisses the dialog.
 */
package com.belranex.nydaily.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.tools.ScreenUtil;

@SuppressLint("ValidFragment")
public class DialogOrder extends DialogFragment {
	Context mContext;
	TextView mTitle;
	TextView mNo;
	TextView mYes;
	DialogSureOnSuccess mListener;
	String mTitleString;

	/**
	 * State arrives through this constructor, not through fragment arguments; mContext must be
	 * non-null because onCreateDialog uses it to size the window.
	 */
	public DialogOrder(Context context, String content,
			DialogSureOnSuccess listener) {
		mContext = context;
		mTitleString = content;
		mListener = listener;

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// DialogFragment later sets the view returned by onCreateView as the dialog's content, so
		// the views and listeners wired there are the ones on screen.
		dialog.setContentView(R.layout.layout_dialog_order);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow()
				.setBackgroundDrawableResource(android.R.color.transparent);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		// For example, a 1080 px wide screen gives a dialog 864 px wide.
		wlp.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.8);
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wlp);
		return dialog;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_dialog_order, container,
				false);
		mTitle = view.findViewById(R.id.message);
		mYes = view.findViewById(R.id.sure);
		mNo = view.findViewById(R.id.cancel);
		mTitle.setText(mTitleString);
		mYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm does not close the dialog; closing it is up to the listener.
				mListener.onSuccess();
			}
		});
		mNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismisses through the fragment's dialog, which also ends the DialogFragment.
				DialogOrder.this.getDialog().dismiss();
			}
		});
		return view;

	}

	public interface DialogSureOnSuccess {
		public void onSuccess();
	}

}
