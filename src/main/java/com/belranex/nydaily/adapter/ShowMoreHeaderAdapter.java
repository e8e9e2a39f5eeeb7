/*
 * Shows a grid of round avatars taken from a support list. Tapping an avatar opens that user's
 * dynamic page when someone is logged in, and the login screen otherwise. notifyData swaps in a
 * whole new list. getView records the parent's context, and the click listener later uses it to
 * start either activity.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.mine.ActivityUserDynamic;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.responbean.GetSourcePraiselistRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

public class ShowMoreHeaderAdapter extends BaseAdapter {
    /**
     * Set on every getView call and read by ClickListener, so it always holds the context from the
     * most recent bind.
     */
    Context context;
    List<GetSourcePraiselistRsp.SupportlistBean> image = new ArrayList<>();

    @Override
    public int getCount() {
        return image.size();
    }

    @Override
    public GetSourcePraiselistRsp.SupportlistBean getItem(int position) {
        return image.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Clicks can only happen on views returned from getView, so this is set before any click
        // uses it.
        context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.layout_interact_picture_item, null);
        }
        ImageView img = convertView.findViewById(R.id.img);

        // Loads the portrait as a round image, with the default avatar icon as the placeholder.
        GlideTools.GlideRound(getItem(position).portrait, img, R.drawable.dianzan_touxiang);

        // A new listener is made on each bind, so a recycled view picks up its current position.
        convertView.setOnClickListener(new ClickListener(position));
        return convertView;
    }

    public void notifyData(List<GetSourcePraiselistRsp.SupportlistBean> image) {
        // Keeps the caller's list itself, and passing null makes getCount throw
        // NullPointerException.
        this.image = image;
        notifyDataSetChanged();
    }

    private class ClickListener implements View.OnClickListener {
        int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (App.getInstance().isLogin()) {
                Intent intentOrder = new Intent(context, ActivityUserDynamic.class);
                // Passes the tapped user's id to the dynamic page under the "userid" extra.
                intentOrder.putExtra("userid", getItem(position).userid);
                IntentUtils.getInstance().startActivity(context, intentOrder);
            } else {
                //没登录
                Intent lintent = new Intent(context, LoginActivity.class);
                IntentUtils.getInstance().startActivity(context, lintent);
            }

        }
    }
}
