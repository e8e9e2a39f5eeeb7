package com.belranex.nydaily.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belranex.nydaily.R;
import com.belranex.nydaily.mine.DiscussReportActivity;
import com.belranex.nydaily.tools.ScreenUtil;

/**
 * Bottom menu for someone else's "我秀" post: report (opens the report screen, as the comment
 * menu DialogUserDynamicChoice does) or exit. The owner's menu is DialogShowItemChoiceSelf.
 */
public class DialogShowItemChoice extends Dialog implements View.OnClickListener {
	Activity context;

	public DialogShowItemChoice(Activity context) {
		this(context, R.style.signDialog);
		this.context = context;
	}

	public DialogShowItemChoice(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_show_item_choice);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.BOTTOM;
		wl.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		findViewById(R.id.report).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.report:
			cancel();
			context.startActivity(new Intent(context, DiscussReportActivity.class));
			break;
		case R.id.exit:
			cancel();
			break;
		default:
			break;
		}
	}
}
