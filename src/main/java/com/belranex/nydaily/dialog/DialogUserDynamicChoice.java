/*
 * A bottom sheet whose extra rows depend on index. Exit is always wired, and onCreate reveals and
 * wires delete, reply and report, or pin, for the index values it matches. Each click closes the
 * sheet. Pin, delete and reply report back through DialogUserDynamicListener.execute with op codes
 * 5, 4 and 1, while report opens DiscussReportActivity directly.
 */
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
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.mine.DiscussReportActivity;
import com.belranex.nydaily.tools.ScreenUtil;

public class DialogUserDynamicChoice extends Dialog implements View.OnClickListener {
	Activity context;
	int index;

	/**
	 * This listener receives every choice except exit and report. It must be non-null before pin,
	 * delete or reply is tapped.
	 */
	DialogUserDynamicListener mMyListener;

	public interface DialogUserDynamicListener{   
        public void execute(int index, int op);
    }   

	public DialogUserDynamicChoice(Activity context, int index,
			DialogUserDynamicListener dialogUserDynamicListener) {
		this(context, R.style.signDialog);
		this.context = context;
		this.index = index;
		this.mMyListener = dialogUserDynamicListener;
	}

	public DialogUserDynamicChoice(Context context, int theme) {
		super(context, theme);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_user_dynamic_choice);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.BOTTOM;
		wl.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		findViewById(R.id.exit).setOnClickListener(this);
		// Each case makes a divider and its row visible and wires the row to onClick. For an index
		// not matched here, no extra row is made visible or wired.
		switch (index) {
		case 2:// 动态列表，分享有删除 主题列表删除
			findViewById(R.id.delect_line).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setOnClickListener(this);
			break;
		case 13:// 动态 自己发表的评论 删除
			findViewById(R.id.delect_line).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setOnClickListener(this);
			break;
		// This case is the same as 2 and 13, except that it relabels the delete row as a comment
		// delete.
		case 11:// 评论界面 自己发表的评论 删除
			findViewById(R.id.delect_line).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setOnClickListener(this);
			((TextView)findViewById(R.id.delect)).setText("删除评论");
			break;
		// Indexes 12 and 32 share the reply and report rows.
		case 12:// 评论界面 别人发表的评论
		case 32:// 动态 别人发表的评论
			findViewById(R.id.reply_line).setVisibility(View.VISIBLE);
			findViewById(R.id.reply).setVisibility(View.VISIBLE);
			findViewById(R.id.reply).setOnClickListener(this);

			findViewById(R.id.report_line).setVisibility(View.VISIBLE);
			findViewById(R.id.report).setVisibility(View.VISIBLE);
			findViewById(R.id.report).setOnClickListener(this);
			break;
		case 31:// 动态 自己发表的评论 删除
			findViewById(R.id.delect_line).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setOnClickListener(this);
			((TextView)findViewById(R.id.delect)).setText("删除评论");
			break;
		// Both 301 and 302 show pin and delete. Only 302 relabels the pin row, so the index alone
		// decides which pin label appears.
		case 301:// 自己评论的直播列表，置顶和删除评论不同
			findViewById(R.id.zhiding_line).setVisibility(View.VISIBLE);
			findViewById(R.id.zhiding).setVisibility(View.VISIBLE);
			findViewById(R.id.zhiding).setOnClickListener(this);
			findViewById(R.id.delect_line).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setOnClickListener(this);
			((TextView)findViewById(R.id.delect)).setText("删除评论");
			break;
		case 302:// 自己评论的直播列表，置顶和删除评论不同
			findViewById(R.id.zhiding_line).setVisibility(View.VISIBLE);
			findViewById(R.id.zhiding).setVisibility(View.VISIBLE);
			findViewById(R.id.zhiding).setOnClickListener(this);
			findViewById(R.id.delect_line).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setVisibility(View.VISIBLE);
			findViewById(R.id.delect).setOnClickListener(this);
			((TextView) findViewById(R.id.zhiding)).setText("取消置顶");
			((TextView) findViewById(R.id.delect)).setText("删除评论");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exit:
			cancel();
			break;
		case R.id.zhiding:
			cancel();
			// The original index is passed back, so the listener can tell 301 from 302 and the
			// other sources apart.
			mMyListener.execute(index, 5);
			break;
		case R.id.delect:
			cancel();
			mMyListener.execute(index, 4);
			break;
		case R.id.reply:
			cancel();
			// Reply always reports index 12, so execute cannot tell whether the sheet was built
			// with 12 or with 32.
			mMyListener.execute(12, 1);
			break;
		case R.id.report:
			cancel();
			// Report starts DiscussReportActivity with no extras and never calls the listener.
			Intent intent = new Intent(context, DiscussReportActivity.class);
			context.startActivity(intent);
			break;
		}
	}
}
