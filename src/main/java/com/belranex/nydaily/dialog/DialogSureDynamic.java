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

/**
 * The lint suppression permits this argument constructor. Fields are set only here, so a fragment
 * the framework recreates through the no-arg constructor has them null and closes at once.
 */
@SuppressLint("ValidFragment")
public class DialogSureDynamic extends DialogFragment {

	TextView mTitle, mYes, mNo;
	Context mContext;
	String mTitleString;
	DialogSureOnSuccess mListener;
	
	public DialogSureDynamic(Context context, String content, DialogSureOnSuccess listener) {
		mContext = context;
		mTitleString = content;
		mListener = listener;
	}

	/** For the framework only, when it brings the dialog back after a rotation or a restore. */
	public DialogSureDynamic() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored copy has no listener left to answer, so it closes instead of showing.
		if (mListener == null) dismissAllowingStateLoss();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Built on the hosting Activity, with no title bar and a transparent background, so only
		// the layout is visible.
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_sure_dinamic);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		// 80% of screen width, e.g. a 1080 px screen gives 864 px. Height wraps content.
		wlp.width = (int) (ScreenUtil.getScreenWidth(getActivity()) * 0.8);
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wlp);
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view returned here becomes the DialogFragment's content, replacing the one set in
		// onCreateDialog. The click handlers live on this copy.
		View view = inflater.inflate(R.layout.dialog_sure_dinamic, container, false);
		mTitle = view.findViewById(R.id.title);
		mYes = view.findViewById(R.id.yes);
		mNo = view.findViewById(R.id.no);
		mTitle.setText(mTitleString);
		mYes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener runs before the dialog is dismissed.
				mListener.onSuccess();
				getDialog().dismiss();
			}
		});
		mNo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
			}
		});
		return view;
	}
	
	public interface DialogSureOnSuccess {
		void onSuccess();
	}

}
