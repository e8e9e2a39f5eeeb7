/*
 * A centered dialog in the flowerDialog style that shows flower_dialog and sets no listeners of
 * its own. It closes on back or on a touch outside it.
 */
package com.belranex.nydaily.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.belranex.nydaily.R;

public class FlowerDialog extends Dialog {
	Activity context;

	public FlowerDialog(Activity context) {
		this(context, R.style.flowerDialog);
		this.context = context;
	}

	public FlowerDialog(Context context, int theme) {
		super(context, theme);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flower_dialog);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		// Only gravity and alpha are set here, so the width comes from the style and the layout,
		// not from the screen width.
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

}
