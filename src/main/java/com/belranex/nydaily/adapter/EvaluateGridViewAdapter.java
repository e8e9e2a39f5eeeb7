/*
 * Shows a grid of images from a list of address strings, loading each into the row's img view with
 * list_moren as the placeholder; notifyData swaps in the whole list and redraws.
 */
package com.belranex.nydaily.adapter;

import android.view.View;
import android.widget.ImageView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;

/**
 * Picture grid of one review: one thumbnail per picture address.
 */
public class EvaluateGridViewAdapter extends RowsAdapter<String> {

	public EvaluateGridViewAdapter() {
		super(R.layout.layout_evaluate_grid_item, null);
	}

	public void notifyData(ArrayList<String> images) {
		setRows(images);
	}

	@Override
	protected void bind(View v, String image, int position) {
		GlideTools.Glide(v.getContext(), image, (ImageView) v.findViewById(R.id.img), R.drawable.list_moren);
	}
}
