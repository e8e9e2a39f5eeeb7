/*
 * Notice shown after a password reset that counts down three seconds on the commit text. When the
 * countdown ends it calls the caller's listener, starts LoginActivity and asks ActivityManger to
 * finish all activities. The window is sized in onCreateDialog, while the countdown starts from
 * onCreateView, so it begins when the content view is built.
 */
package com.belranex.nydaily.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.ActivityManger;
import com.belranex.nydaily.tools.ScreenUtil;

@SuppressLint("ValidFragment")
public class DialogPwdReset extends DialogFragment {
	TextView commit;
	Context mContext;
	DialogSureOnSuccess mListener;

	/**
	 * The context is used both to size the window and to build the login intent.
	 */
	public DialogPwdReset(Context context, DialogSureOnSuccess listener) {
		mContext = context;
		mListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_pwd_reset);
		// An outside touch cannot close the notice.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow()
				.setBackgroundDrawableResource(android.R.color.transparent);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		// The width is 70% of the screen; for example, 1080 px gives 756 px.
		wlp.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.7);
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wlp);
		return dialog;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_pwd_reset, container,
				false);
		commit = view.findViewById(R.id.commit);
		// A 3000 ms timer that ticks every 1000 ms; onTick updates the text and onFinish performs
		// the jump.
		new TimeTask(3000, 1000).start();
		return view;

	}

	// Counts down before jumping to the login page
	private class TimeTask extends CountDownTimer {

		public TimeTask(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			commit.setText("正在跳转");
			// The listener runs before the navigation, so caller cleanup happens while the current
			// activities still exist; finishAllActivity then closes them behind the new login
			// screen.
			mListener.onSuccess();
			IntentUtils.getInstance().startActivity(mContext,
					new Intent(mContext, LoginActivity.class));
			ActivityManger.finishAllActivity();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so a tick with 2400 ms left shows 2.
			long time = millisUntilFinished / 1000;
			commit.setText(Html.fromHtml("<font color='#ee0c00'>" + time
					+ "</font> 秒后自动跳转到登录页面"));

		}

	}

	public interface DialogSureOnSuccess {
		public void onSuccess();
	}

}
