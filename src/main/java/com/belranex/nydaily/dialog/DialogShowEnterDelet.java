/*
 * A centered dialog that confirms deleting the item sourceid. Either button cancels it first.
 * Confirming sends a request with sourceid and the current user's id, and deleteListener handles
 * the reply. On a positive state it broadcasts action when one is given, and it finishes the host
 * when the host is exactly ShowDetailActivity.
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
import android.widget.Toast;

import com.android.volley.Response;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.requestbean.SetInteractListReq;
import com.belranex.nydaily.responbean.BaseBeanRsp;
import com.belranex.nydaily.responbean.StateSuccessRsp;
import com.belranex.nydaily.square.ShowDetailActivity;
import com.belranex.nydaily.tools.ScreenUtil;

public class DialogShowEnterDelet extends Dialog implements View.OnClickListener{
	Activity context;
	int sourceid;
	String action;
	/**
	 * The context must be an Activity, because the reply handler may call finish() on it.
	 */
	public DialogShowEnterDelet(Activity context, int sourceid,String action) {
		this(context, R.style.signDialog);
		this.context=context;
		this.sourceid = sourceid;
		this.action=action;
	}
	public DialogShowEnterDelet(Context context, int theme) {
		super(context, theme);
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_show_enterdelet);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.CENTER;
		wl.width=ScreenUtil.getScreenWidth(context);
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		
		findViewById(R.id.exit).setOnClickListener(this);
		findViewById(R.id.sure).setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		// Cancelling before the switch closes the dialog for both buttons. The request and its
		// listener still run after the dialog closes.
		cancel();
		switch (v.getId()) {
		case R.id.sure:
			SetInteractListReq request = new SetInteractListReq();
			request.sourceid=sourceid;
			// Requires a logged-in user, since getCurrentUser() is read without an isLogin() check.
			request.releaseuid=App.getInstance().getCurrentUser().userid;
			App.getInstance().requestJsonData(request, new deleteListener(), null);
			break;
		case R.id.exit:
			cancel();
			break;
		}
	}

	private class deleteListener implements Response.Listener<BaseBeanRsp<StateSuccessRsp>>{
		@Override
		public void onResponse(BaseBeanRsp<StateSuccessRsp> response) {
			// Success needs a non-empty data list whose first row has a state above zero.
			if (response.data != null && response.data.size()>0 && response.data.get(0).state>0) {
				if(action!=null){
					Intent intent = new Intent(action);
					context.sendBroadcast(intent);
				}
				// The exact class is compared, so a subclass of ShowDetailActivity is not
				// finished.
				if (context.getClass() == ShowDetailActivity.class) {
					context.finish();
				}
			}
			cancel();
			// The msg is toasted on success and failure alike, when there is one.
			if (response.data != null && response.data.size() > 0)
				Toast.makeText(context, response.data.get(0).msg, Toast.LENGTH_SHORT).show();
		}
	}

}
