package com.belranex.nydaily.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belranex.nydaily.R;
import com.belranex.nydaily.tools.ScreenUtil;

/**
 * Bottom menu for someone else's comment under a "我秀" post: reply (opens the comment box with
 * the comment as head, which broadcasts action on success) or exit. The own-comment variant is
 * DialogShowDetailDiscusItemChoiceSelf.
 */
public class DialogShowDetailDiscusItemChoice extends Dialog implements View.OnClickListener {
	Context context;
	int newsid;
	int commentid;
	String action;

	public DialogShowDetailDiscusItemChoice(Context context, int newsid, int commentid, String action) {
		this(context, R.style.signDialog);
		this.context = context;
		this.newsid = newsid;
		this.commentid = commentid;
		this.action = action;
	}

	public DialogShowDetailDiscusItemChoice(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_showdetail_discus_item_choice);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.BOTTOM;
		wl.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		findViewById(R.id.reply).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reply:
			cancel();
			new DialogShowDiscuss(context, newsid, commentid, action).show();
			break;
		case R.id.exit:
			cancel();
			break;
		default:
			break;
		}
	}
}
