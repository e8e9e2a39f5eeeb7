package com.belranex.nydaily.dialog;

import android.app.Activity;

/**
 * The picture menu opened once the camera permission has just been granted. Same choices and
 * request codes as MoveChoicePictureDialog, whose mCurrentFile the activity reads for a photo.
 */
public class ChoicePictureDialog extends MoveChoicePictureDialog {

	public ChoicePictureDialog(Activity context) {
		super(context);
	}
}
