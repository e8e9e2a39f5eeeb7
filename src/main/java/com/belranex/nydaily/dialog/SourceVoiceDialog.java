/*
 * Records one AMR voice clip of up to MAX_SECONDS from a bottom dialog. The record button toggles
 * between start() and stopAndSend(). start() opens a MediaRecorder on a new cache file and
 * schedules tick once a second. stopAndSend() stops and releases the recorder, then either rejects
 * a clip under one counted second or broadcasts its path and dismisses. recording, recorder, file
 * and seconds are the state these share, and release() is where the recorder is freed and nulled.
 * Cancelling, by back key or the cancel button, goes through discard(), which deletes the file
 * only if recording is still running.
 */
package com.belranex.nydaily.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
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
 * Voice recorder for a post. The record button starts recording to a cache file and, tapped
 * again, stops it and broadcasts "Voice.FilePath.Name" with the file's path under
 * "record_voice_filepath" (the post screen uploads it). Closing while recording throws the file
 * away.
 */
public class SourceVoiceDialog extends Dialog implements View.OnClickListener {
	public static final String ACTION = "Voice.FilePath.Name";
	public static final String EXTRA_PATH = "record_voice_filepath";
	/** Longest recording, in seconds. */
	static final int MAX_SECONDS = 60;
	Activity context;
	TextView state, time, record;
	MediaRecorder recorder;
	File file;
	int seconds;
	boolean recording;
	Handler handler = new Handler();
	/**
	 * Counts whole seconds on the main thread and returns at once once recording is false. On
	 * reaching MAX_SECONDS it ends the recording itself, so 60 ticks after start the clip is sent.
	 */
	Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!recording) return;
			seconds++;
			time.setText(seconds + "\"");
			if (seconds >= MAX_SECONDS) {
				stopAndSend();
			} else {
				handler.postDelayed(this, 1000);
			}
		}
	};

	public SourceVoiceDialog(Activity context) {
		this(context, R.style.signDialog);
		this.context = context;
	}

	public SourceVoiceDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_source_voice);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		wl.gravity = Gravity.BOTTOM;
		wl.width = ScreenUtil.getScreenWidth(context);
		window.setAttributes(wl);
		setCancelable(true);
		// Outside touches are ignored so a stray tap cannot throw away a recording, while the back
		// key still cancels.
		setCanceledOnTouchOutside(false);
		state = findViewById(R.id.voice_state);
		time = findViewById(R.id.voice_time);
		record = findViewById(R.id.voice_record);
		record.setOnClickListener(this);
		findViewById(R.id.voice_cancel).setOnClickListener(this);
		state.setText("点击开始录音");
		time.setText("0\"");
		record.setText("开始");
		// Only cancel() reaches this listener. The dismiss() in stopAndSend does not, so a file
		// that was sent is kept.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				discard();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.voice_record:
			if (recording) {
				stopAndSend();
			} else {
				start();
			}
			break;
		case R.id.voice_cancel:
			cancel();
			break;
		default:
			break;
		}
	}

	void start() {
		File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
		file = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(file.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			// recording stays false here, so the button still reads "开始" and the next tap tries
			// again with a new file.
			release();
			Toast.makeText(context, "无法录音，请检查录音权限", Toast.LENGTH_SHORT).show();
			return;
		}
		recording = true;
		seconds = 0;
		state.setText("正在录音...");
		time.setText("0\"");
		record.setText("完成");
		handler.postDelayed(tick, 1000);
	}

	void stopAndSend() {
		// Cleared before anything else, so a tick already queued returns without counting.
		recording = false;
		handler.removeCallbacks(tick);
		try {
			recorder.stop();
		} catch (Exception e) {
			// Stopped right after starting: nothing usable was written.
		}
		release();
		// seconds counts only completed ticks. Stopping after 0.8 s leaves it at 0, so the clip is
		// deleted and the dialog stays open for another try.
		if (seconds < 1) {
			state.setText("录音时间太短");
			record.setText("开始");
			if (file != null) file.delete();
			return;
		}
		Intent intent = new Intent(ACTION);
		intent.putExtra(EXTRA_PATH, file.getAbsolutePath());
		context.sendBroadcast(intent);
		dismiss();
	}

	void discard() {
		if (recording) {
			recording = false;
			handler.removeCallbacks(tick);
			try {
				recorder.stop();
			} catch (Exception e) {
				// nothing to keep
			}
			release();
			if (file != null) file.delete();
		}
	}

	void release() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}
}
