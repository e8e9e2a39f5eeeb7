/*
 * Shows one ad from GetAdListRsp as a centred pop-up, loading its picture and optional name in
 * onCreate. A tap on the picture passes ad.url to AdListener.clickAd when the link is not empty,
 * and closes the dialog in every case. The close mark, the back key or a touch outside only close
 * it.
 */
package com.belranex.nydaily.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetAdListRsp;
import com.belranex.nydaily.tools.AdListener;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.ScreenUtil;

/**
 * Pop-up ad shown over the main screen: the ad picture and its name. Tapping the picture opens
 * the ad the way every other ad opens (AdListener) and closes the pop-up; the close mark only
 * closes it.
 */
public class MainAdDialog extends Dialog implements View.OnClickListener {
	Context context;
	GetAdListRsp ad;

	/**
	 * The theme constructor runs first, so context and ad are set before show() triggers onCreate.
	 * onCreate reads both, so ad must not be null.
	 */
	public MainAdDialog(Context context, GetAdListRsp ad) {
		this(context, R.style.shareDialog);
		this.context = context;
		this.ad = ad;
	}

	public MainAdDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_main_ad);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.CENTER;
		// 80% of the screen width.
		wl.width = (int) (ScreenUtil.getScreenWidth(context) * 0.8);
		window.setAttributes(wl);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		ImageView img = findViewById(R.id.main_ad_img);
		TextView title = findViewById(R.id.main_ad_title);
		GlideTools.Glide(context, ad.imgurl, img, R.drawable.banner_default);
		// With no name, the title view is removed from the layout rather than showing an empty
		// line.
		if (TextUtils.isEmpty(ad.pname)) {
			title.setVisibility(View.GONE);
		} else {
			title.setText(ad.pname);
		}
		img.setOnClickListener(this);
		findViewById(R.id.main_ad_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_ad_img:
			// If the ad has no link, a tap on the picture only closes the pop-up.
			if (!TextUtils.isEmpty(ad.url)) {
				AdListener.clickAd(ad.url, context, ad.isshowhead, false);
			}
			cancel();
			break;
		case R.id.main_ad_close:
			cancel();
			break;
		default:
			break;
		}
	}
}
