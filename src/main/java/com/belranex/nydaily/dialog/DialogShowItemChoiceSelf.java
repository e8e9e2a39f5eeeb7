/*
 * A bottom sheet of actions on the user's own item sourceid: toggle pin, delete or exit. When
 * setTopview is given, the pin label reads the static ShowDetailActivity.settop; otherwise it
 * reads the settop argument. Pinning sends a request, and on success it flips
 * ShowDetailActivity.settop, shows or hides setTopview and broadcasts action. Delete hands off to
 * DialogShowEnterDelet with the same context, sourceid and action.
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
import android.widget.Toast;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.SetInteractDetialReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;
import com.belranex.nydaily.square.ShowDetailActivity;
import com.belranex.nydaily.tools.ScreenUtil;

public class DialogShowItemChoiceSelf extends Dialog implements View.OnClickListener{
	Activity context;
	int sourceid;
	String action;
	int settop;
	TextView setTopview;
	
	/**
	 * setTopview may be null, and whether it is null decides which pin value the label reads.
	 */
	public DialogShowItemChoiceSelf(Activity context, int sourceid,String action,TextView setTopview,int settop) {
		this(context, R.style.signDialog);
		this.context=context;
		this.sourceid = sourceid;
		this.settop=settop;
		this.action=action;
		this.setTopview=setTopview;
	}
	public DialogShowItemChoiceSelf(Context context, int theme) {
		super(context, theme);
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_show_item_choiceself);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.BOTTOM;
		wl.width=ScreenUtil.getScreenWidth(context);
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		TextView toTop = findViewById(R.id.toTop);
		// With setTopview set, the label follows the shared static value, so it reflects a toggle
		// made earlier in this process. The settop argument is used only when setTopview is null.
		if (setTopview!=null) 
			toTop.setText(ShowDetailActivity.settop==1?"取消置顶":"置顶");
		else 
			toTop.setText(settop==1?"取消置顶":"置顶");
		toTop.setOnClickListener(this);
		findViewById(R.id.Delete).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exit:
			cancel();
			break;
		// The dialog stays open until the response arrives, and toTopListener closes it.
		case R.id.toTop:
			SetInteractDetialReq request = new SetInteractDetialReq();
			request.sourceid=sourceid;
			// getCurrentUser() is read without an isLogin() check, so this path needs a logged-in
			// user.
			request.userid=App.getInstance().getCurrentUser().userid;
			App.getInstance().requestJsonData(request, new toTopListener(), null);
			break;
		case R.id.Delete:
			// This sheet is cancelled before the confirmation opens, so only one of the two is on
			// screen.
			cancel();
			new DialogShowEnterDelet(context, sourceid,action).show();
			break;
		}
	}

	private class toTopListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>>{
		@Override
		public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
			if (response.data != null && response.data.size()>0 && response.data.get(0).state>0) {
				// The static flag is flipped on every success, even when the label came from
				// settop. For example, 1 becomes 0, and the next sheet built with setTopview shows
				// the pin label rather than the unpin label.
				ShowDetailActivity.settop=ShowDetailActivity.settop==1?0:1;
				if(setTopview!=null)
					setTopview.setVisibility(ShowDetailActivity.settop == 1?View.VISIBLE:View.GONE);
				if(action!=null){
					Intent intent = new Intent(action);
					context.sendBroadcast(intent);
				}
			}
			// Cancel runs on every reply, whether it succeeded or not, and the message follows
			// whenever a data row exists.
			cancel();
			if (response.data != null && response.data.size() > 0)
				Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
		}
	}

}
