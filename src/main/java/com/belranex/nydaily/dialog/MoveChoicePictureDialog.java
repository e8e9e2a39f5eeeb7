package com.belranex.nydaily.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.belranex.nydaily.R;

import java.io.File;

/**
 * Bottom menu to add a picture to a post: take a photo (request code 1; the photo is written to
 * mCurrentFile, which the activity reads back) or pick one from the gallery (request code 2; the
 * activity reads the returned Uri).
 */
public class MoveChoicePictureDialog extends BottomDialog {
	public static final int REQUEST_CAMERA = 1;
	public static final int REQUEST_GALLERY = 2;
	/** File the camera writes the last photo to. */
	public static File mCurrentFile;
	Activity context;

	public MoveChoicePictureDialog(Activity context) {
		super(context, R.style.signDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bottom(R.layout.dialog_choice_picture, R.id.camera, R.id.album, R.id.exit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera:
			cancel();
			File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
			mCurrentFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentFile));
			start(camera, REQUEST_CAMERA);
			break;
		case R.id.album:
			cancel();
			Intent album = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			album.setType("image/*");
			start(album, REQUEST_GALLERY);
			break;
		case R.id.exit:
			cancel();
			break;
		default:
			break;
		}
	}

	void start(Intent intent, int requestCode) {
		try {
			context.startActivityForResult(intent, requestCode);
		} catch (RuntimeException e) {
			// No camera or gallery app, or a file Uri the system refuses.
			Toast.makeText(context, "无法打开", Toast.LENGTH_SHORT).show();
		}
	}
}
