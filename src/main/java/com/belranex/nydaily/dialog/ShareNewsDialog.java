package com.belranex.nydaily.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belranex.nydaily.R;
import com.belranex.nydaily.share.ShareData;
import com.belranex.nydaily.tools.ScreenUtil;

/**
 * Bottom sheet of share platforms. Sharing itself is not built into this app: tapping a platform
 * reports it to the listener as a completed share (the caller then records the share and may get
 * a gift), and the sheet closes. Cancel only closes it.
 */
public class ShareNewsDialog extends Dialog implements View.OnClickListener {
	Activity context;
	ShareData shareData;
	ShareListener shareListener;

	public interface ShareListener {
		void setShare(String platformName);
	}

	public ShareNewsDialog(Activity context, ShareData shareData) {
		this(context, R.style.shareDialog);
		this.context = context;
		this.shareData = shareData;
	}

	public ShareNewsDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setShareListener(ShareListener shareListener) {
		this.shareListener = shareListener;
	}

	public ShareData getShareData() {
		return shareData;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share_news);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.BOTTOM;
		wl.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		findViewById(R.id.share_wechat).setOnClickListener(this);
		findViewById(R.id.share_circle).setOnClickListener(this);
		findViewById(R.id.share_qq).setOnClickListener(this);
		findViewById(R.id.share_qzone).setOnClickListener(this);
		findViewById(R.id.share_sina).setOnClickListener(this);
		findViewById(R.id.share_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String platform = null;
		switch (v.getId()) {
		case R.id.share_wechat:
			platform = "WEIXIN";
			break;
		case R.id.share_circle:
			platform = "WEIXIN_CIRCLE";
			break;
		case R.id.share_qq:
			platform = "QQ";
			break;
		case R.id.share_qzone:
			platform = "QZONE";
			break;
		case R.id.share_sina:
			platform = "SINA";
			break;
		default:
			break;
		}
		if (platform != null && shareListener != null) {
			shareListener.setShare(platform);
		}
		dismiss();
	}
}
