package com.belranex.nydaily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of one review: one thumbnail per picture address.
 */
public class EvaluateGridViewAdapter extends BaseAdapter {
	List<String> images = new ArrayList<String>();

	public EvaluateGridViewAdapter() {
	}

	public void notifyData(ArrayList<String> images) {
		this.images = images == null ? new ArrayList<String>() : images;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public String getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_evaluate_grid_item, parent, false);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.img);
		GlideTools.Glide(parent.getContext(), images.get(position), img, R.drawable.list_moren);
		return convertView;
	}
}
