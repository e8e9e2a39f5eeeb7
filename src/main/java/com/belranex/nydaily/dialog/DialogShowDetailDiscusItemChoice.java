package com.belranex.nydaily.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belranex.nydaily.R;

/**
 * Bottom menu for someone else's comment under a "我秀" post: reply (opens the comment box with
 * the comment as head, which broadcasts action on success) or exit. The own-comment variant is
 * DialogShowDetailDiscusItemChoiceSelf.
 */
public class DialogShowDetailDiscusItemChoice extends BottomDialog {
	Context context;
	int newsid;
	int commentid;
	String action;

	public DialogShowDetailDiscusItemChoice(Context context, int newsid, int commentid, String action) {
		super(context, R.style.signDialog);
		this.context = context;
		this.newsid = newsid;
		this.commentid = commentid;
		this.action = action;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bottom(R.layout.dialog_showdetail_discus_item_choice, R.id.reply, R.id.exit);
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
