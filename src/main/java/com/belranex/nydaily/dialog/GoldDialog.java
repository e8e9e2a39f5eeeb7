package com.belranex.nydaily.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belranex.nydaily.R;

/**
 * Small centred popup telling the user the gold coins just earned (the gift text of a reply).
 * Callers show it and cancel it themselves, usually 1.5 s later.
 */
public class GoldDialog extends Dialog {
	Context context;
	String gift;

	public GoldDialog(Context context, String gift) {
		this(context, R.style.goldDialog);
		this.context = context;
		this.gift = gift;
	}

	public GoldDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_gold);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		TextView text = findViewById(R.id.gold_text);
		text.setText(TextUtils.isEmpty(gift) ? "" : gift);
	}
}
