/*
 * Backs a picture grid whose list always ends with one placeholder entry that is drawn as an "add"
 * tile, with every real image URL placed before it. getView shows the add icon without a delete
 * button at the last position, and loads each other entry with Glide, decoding GIFs separately.
 * notifyData inserts a new URL just before the placeholder. A delete tap removes the same index
 * from this list and from ShowPublishActivity.pathimages, so both lists must keep the same order.
 */
package com.belranex.nydaily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.square.ShowPublishActivity;
import com.belranex.nydaily.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowAddGridPicAdapter extends BaseAdapter {
    /**
     * Starts with only the placeholder, so a fresh grid shows a single add tile.
     */
    List<String> images = new ArrayList<>();

    public ShowAddGridPicAdapter() {
        // The placeholder's text is never read; getView treats whatever sits last as the add tile.
        images.add("add");
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_show_addgrid_picture_item, null);
        }
        ImageView img = VHUtil.ViewHolder.get(convertView, R.id.img);
        ImageView deletimg = VHUtil.ViewHolder.get(convertView, R.id.deletimg);
        // The listener holds the position from this bind, and every delete calls
        // notifyDataSetChanged, so the rebind gives each row its new index.
        deletimg.setOnClickListener(new ClickListener(position));
        // With two pictures the size is 3, so only position 2 becomes the add tile and positions 0
        // and 1 load images.
        if (position == images.size() - 1) {
            deletimg.setVisibility(View.GONE);
            Glide.with(App.getInstance().getApplicationContext())
                    .load(R.drawable.woxiu_add_pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        } else {
            deletimg.setVisibility(View.VISIBLE);

            // The check looks for ".gif" anywhere in the string, not only at the end, and such
            // entries are decoded as animated GIFs.
            if (getItem(position).contains(".gif")) {
                Glide.with(App.getInstance().getApplicationContext())
                        .load(getItem(position))
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(800, 800).centerCrop()
                        .placeholder(R.drawable.moren_icon)
                        .into(img);
            } else {
                Glide.with(App.getInstance().getApplicationContext())
                        .load(getItem(position))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(800, 800).centerCrop()
                        .placeholder(R.drawable.moren_icon)
                        .into(img);
            }
        }

        return convertView;
    }

    public void notifyData(String url) {
        //倒数第1张
        images.add(images.size() - 1, url);
        notifyDataSetChanged();
    }

    private class ClickListener implements View.OnClickListener {
        int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Removing by index shifts the later entries down by one, and the next line must
            // remove the same index from the publish screen's path list.
            images.remove(position);
            ShowPublishActivity.pathimages.remove(position);
            notifyDataSetChanged();
        }
    }
}
