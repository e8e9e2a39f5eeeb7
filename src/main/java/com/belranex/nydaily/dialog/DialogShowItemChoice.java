package com.belranex.nydaily.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belranex.nydaily.R;
import com.belranex.nydaily.mine.DiscussReportActivity;

/**
 * Bottom menu for someone else's "我秀" post: report (opens the report screen, as the comment
 * menu DialogUserDynamicChoice does) or exit. The owner's menu is DialogShowItemChoiceSelf.
 */
public class DialogShowItemChoice extends BottomDialog {
	Activity context;

	public DialogShowItemChoice(Activity context) {
		super(context, R.style.signDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bottom(R.layout.dialog_show_item_choice, R.id.report, R.id.exit);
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
