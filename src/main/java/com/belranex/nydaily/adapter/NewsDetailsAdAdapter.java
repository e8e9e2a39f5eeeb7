/*
 * Supplies the pages of a rolling ad banner from a list of ads, inflating a fresh page with image
 * and title each time one is requested. notifyData replaces the list and refreshes. A tap on a
 * page hands that ad's url and isshowhead to AdListener.clickAd.
 */
package com.belranex.nydaily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetAdListRsp;
import com.belranex.nydaily.tools.AdListener;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.VHUtil;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailsAdAdapter extends StaticPagerAdapter {
    List<GetAdListRsp> adListRsps = new ArrayList<>();

    @Override
    public int getCount() {
        return adListRsps.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Inflated with no parent, and a new view is made on every call.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_newslist_item_ad_roll , null);
        view.setOnClickListener(new itemClick(position));
        ImageView img = VHUtil.ViewHolder.get(view, R.id.imgAd);
        TextView title = VHUtil.ViewHolder.get(view, R.id.titleAd);
        // Loaded through GlideGif, with banner_default as the placeholder.
        GlideTools.GlideGif(container.getContext(), adListRsps.get(position).imgurl, img, R.drawable.banner_default);
        title.setText(adListRsps.get(position).pname);
        return view;
    }

    public void notifyData(List<GetAdListRsp> adListRsps) {
        this.adListRsps = adListRsps;
        notifyDataSetChanged();
    }

    /**
     * Keeps only the position; the ad is looked up in adListRsps at click time, so it follows
     * whatever list is current then.
     */
    class itemClick implements View.OnClickListener {
        int position;

        itemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // This banner always passes false as the last argument.
            AdListener.clickAd(adListRsps.get(position).url, v.getContext(), adListRsps.get(position).isshowhead, false);
        }
    }
}
