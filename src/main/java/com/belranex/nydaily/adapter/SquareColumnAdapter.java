/*
 * Fills a rolling pager in which each page is a grid of four column tiles, built from one inner
 * list of GetNextcolumnListRsp per page. notifyData swaps in the outer list and refreshes. getView
 * inflates a fresh page each time and binds names and images slot by slot. Each image gets an
 * itemClick that carries its page and slot index, and a tap opens ReaderWebviewActivity for
 * entries marked as outside links.
 */
package com.belranex.nydaily.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetNextcolumnListRsp;
import com.belranex.nydaily.square.ReaderWebviewActivity;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.VHUtil;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SquareColumnAdapter extends StaticPagerAdapter {

    /**
     * The outer index is the pager page. Each inner list holds that page's tiles in slot order,
     * and at most four of them are shown.
     */
    List<ArrayList<GetNextcolumnListRsp>> mRsps = new ArrayList<>();

    @Override
    public int getCount() {
        return mRsps.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_squarecolumn, null);
        TextView namefour = VHUtil.ViewHolder.get(view, R.id.namefour);
        ImageView imgfour = VHUtil.ViewHolder.get(view, R.id.imgfour);
        TextView namethree = VHUtil.ViewHolder.get(view, R.id.namethree);
        ImageView imgthree = VHUtil.ViewHolder.get(view, R.id.imgthree);
        TextView nametwo = VHUtil.ViewHolder.get(view, R.id.nametwo);
        ImageView imgtwo = VHUtil.ViewHolder.get(view, R.id.imgtwo);
        TextView nameone = VHUtil.ViewHolder.get(view, R.id.nameone);
        ImageView imgone = VHUtil.ViewHolder.get(view, R.id.imgone);

        // Listeners go on all four images even when a page has fewer entries. The slot check in
        // onClick makes the empty slots ignore taps.
        imgone.setOnClickListener(new itemClick(position, 0));
        imgtwo.setOnClickListener(new itemClick(position, 1));
        imgthree.setOnClickListener(new itemClick(position, 2));
        imgfour.setOnClickListener(new itemClick(position, 3));

        // The first two slots are read without a size check, so every inner list needs at least
        // two entries. A shorter list throws IndexOutOfBoundsException here.
        GlideTools.GlideNofit(mRsps.get(position).get(0).mobilecolumnimage, imgone, R.drawable.bg_user_icon);
        nameone.setText(mRsps.get(position).get(0).mobilecolumnname);
        GlideTools.GlideNofit(mRsps.get(position).get(1).mobilecolumnimage, imgtwo, R.drawable.bg_user_icon);
        nametwo.setText(mRsps.get(position).get(1).mobilecolumnname);
        // Slots three and four are filled only when their entries exist, and otherwise keep the
        // layout's defaults. A page with three entries leaves only the fourth slot blank.
        if (mRsps.get(position).size() > 2) {
            GlideTools.GlideNofit(mRsps.get(position).get(2).mobilecolumnimage, imgthree, R.drawable.bg_user_icon);
            namethree.setText(mRsps.get(position).get(2).mobilecolumnname);
        }
        if (mRsps.get(position).size() > 3) {
            GlideTools.GlideNofit(mRsps.get(position).get(3).mobilecolumnimage, imgfour, R.drawable.bg_user_icon);
            namefour.setText(mRsps.get(position).get(3).mobilecolumnname);
        }
        return view;
    }

    /**
     * Keeps the passed list by reference, so the caller's later changes to it appear after the
     * next refresh.
     */
    public void notifyData(List<ArrayList<GetNextcolumnListRsp>> mRsps) {
        this.mRsps = mRsps;
        notifyDataSetChanged();
    }

    class itemClick implements View.OnClickListener {

        int position;
        int num;

        itemClick(int position, int num) {
            this.position = position;
            this.num = num;
        }


        @Override
        public void onClick(View v) {
            // Only present entries with isoutlink == 1 react to a tap; an empty slot does nothing.
            if (num < mRsps.get(position).size() && mRsps.get(position).get(num).isoutlink == 1) {
                // Links that contain "appread" open with the URL alone. All other links also pass
                // isshowhead to the reader.
                if (mRsps.get(position).get(num).outlink != null && mRsps.get(position).get(num).outlink.contains("appread")) {
                    Intent readinten = new Intent(v.getContext(), ReaderWebviewActivity.class);
                    readinten.putExtra("url", mRsps.get(position).get(num).outlink);
                    v.getContext().startActivity(readinten);
                } else {
                    Intent readwebinten = new Intent(v.getContext(), ReaderWebviewActivity.class);
                    // A null link, or one shorter than two characters after trimming, is replaced
                    // with a fixed default address. The entry itself is overwritten, so later taps
                    // on it reuse that address.
                    if (mRsps.get(position).get(num).outlink == null || mRsps.get(position).get(num).outlink.trim().length() < 2) {
                        mRsps.get(position).get(num).outlink = "http://www.baidu.com";
                    }
                    readwebinten.putExtra("url", mRsps.get(position).get(num).outlink);
                    readwebinten.putExtra("isshowhead", mRsps.get(position).get(num).isshowhead);
                    v.getContext().startActivity(readwebinten);
                }
            }
        }
    }
}
