package com.belranex.nydaily.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belranex.nydaily.tools.ScreenUtil;

/**
 * Full-width dialog at the bottom of the screen, closed by a touch outside.
 */
public abstract class BottomDialog extends Dialog implements View.OnClickListener {

	protected BottomDialog(Context context, int theme) {
		super(context, theme);
	}

	/** Shows layout at the bottom; taps on the views ids go to onClick. */
	protected void bottom(int layout, int... ids) {
		setContentView(layout);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.BOTTOM;
		wl.width = ScreenUtil.getScreenWidth(getContext());
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		for (int id : ids)
			findViewById(id).setOnClickListener(this);
	}
}
