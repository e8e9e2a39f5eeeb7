/*
 * Lets the user listen to a finished recording and then keep it or record again. At most one
 * MediaPlayer lives in player at a time: non-null means playback is running, and the play label
 * switches between "停止" and "播放" with it. Both choice buttons stop playback and close the dialog
 * before reporting 0 or 1 to the listener. The caller can then delete or use the file without a
 * player still holding it open.
 */
package com.belranex.nydaily.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.belranex.nydaily.R;
import com.belranex.nydaily.tools.ScreenUtil;

import java.io.File;

/**
 * Asks whether to keep a recording just made: it can be played back; "重录" reports type 0 (the
 * caller deletes the file), "使用" reports type 1 (the caller adds it to the post).
 */
public class OpenRecoderSureDialog extends Dialog implements View.OnClickListener {
	Activity context;
	String filePath;
	OpenRecoderSuerDialogListener listener;
	MediaPlayer player;
	TextView play;

	public interface OpenRecoderSuerDialogListener {
		void getType(int type);
	}

	public OpenRecoderSureDialog(Activity context, int theme, String filePath, OpenRecoderSuerDialogListener listener) {
		super(context, theme);
		this.context = context;
		this.filePath = filePath;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_recoder_sure);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.CENTER;
		wl.width = (int) (ScreenUtil.getScreenWidth(context) * 0.8);
		window.setAttributes(wl);
		// The back key and outside touches are ignored, so the dialog ends only through one of the
		// two choices.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		TextView name = findViewById(R.id.recoder_name);
		// Only the last path segment is shown, e.g. "/cache/voice_1.amr" becomes "voice_1.amr".
		name.setText(filePath == null ? "" : new File(filePath).getName());
		play = findViewById(R.id.recoder_play);
		play.setOnClickListener(this);
		findViewById(R.id.recoder_again).setOnClickListener(this);
		findViewById(R.id.recoder_sure).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recoder_play:
			if (player != null) {
				stopPlay();
			} else {
				startPlay();
			}
			break;
		case R.id.recoder_again:
			stopPlay();
			dismiss();
			if (listener != null) listener.getType(0);
			break;
		case R.id.recoder_sure:
			stopPlay();
			dismiss();
			if (listener != null) listener.getType(1);
			break;
		default:
			break;
		}
	}

	void startPlay() {
		try {
			player = new MediaPlayer();
			player.setDataSource(filePath);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopPlay();
				}
			});
			// prepare() is synchronous, so start() can follow at once. Any failure, such as a null
			// or unreadable path, lands in the catch, which releases the half-built player.
			player.prepare();
			player.start();
			play.setText("停止");
		} catch (Exception e) {
			stopPlay();
			Toast.makeText(context, "无法播放", Toast.LENGTH_SHORT).show();
		}
	}

	void stopPlay() {
		if (player != null) {
			try {
				// stop() throws if the player never reached the started state. release() still
				// runs afterwards, so the native player is freed either way.
				player.stop();
			} catch (Exception e) {
				// not started
			}
			player.release();
			player = null;
		}
		if (play != null) play.setText("播放");
	}
}
