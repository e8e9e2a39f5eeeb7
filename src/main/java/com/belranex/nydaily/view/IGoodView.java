/*
 * Declares constants for text, color, size, alpha range, distance, vertical deltas and duration,
 * with no methods.
 */
package com.belranex.nydaily.view;

import android.graphics.Color;

public interface IGoodView {
	String TEXT = "";
	int DISTANCE = 80;
	float FROM_ALPHA = 1.0f;
	float TO_ALPHA = 0f;
	int TEXT_COLOR = Color.BLACK;
	int TEXT_SIZE = 16;
	int DURATION = 1000;
	int FROM_Y_DELTA = 0;
	int TO_Y_DELTA = 80;
}
