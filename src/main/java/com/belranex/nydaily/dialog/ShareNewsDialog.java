package com.belranex.nydaily.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.belranex.nydaily.R;
import com.belranex.nydaily.share.ShareData;

/**
 * Bottom sheet of share platforms. Sharing itself is not built into this app: tapping a platform
 * reports it to the listener as a completed share (the caller then records the share and may get
 * a gift), and the sheet closes. Cancel only closes it.
 */
public class ShareNewsDialog extends BottomDialog {
	Activity context;
	ShareData shareData;
	ShareListener shareListener;

	public interface ShareListener {
		void setShare(String platformName);
	}

	public ShareNewsDialog(Activity context, ShareData shareData) {
		super(context, R.style.shareDialog);
		this.context = context;
		this.shareData = shareData;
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
		bottom(R.layout.dialog_share_news, R.id.share_wechat, R.id.share_circle, R.id.share_qq, R.id.share_qzone, R.id.share_sina, R.id.share_cancel);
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
