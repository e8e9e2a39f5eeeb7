/*
 * Drives a rolling banner of picture news with one GetNewsPictureRsp per page. Each page shows the
 * image, title, a current/total counter and a type label. A tap on the page goes to
 * NewsClickListener, which gets the entry's ids, link type, article type and connect URL and
 * decides what to open. notifyData replaces the backing list and refreshes the pager.
 */
package com.belranex.nydaily.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.square.ReaderWebviewActivity;
import com.belranex.nydaily.responbean.GetNewsPictureRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.NewsClickListener;
import com.belranex.nydaily.tools.VHUtil;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SquareRollAdapter extends StaticPagerAdapter {

    List<GetNewsPictureRsp> mRsps = new ArrayList<>();

    @Override
    public int getCount() {
        return mRsps.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_squareroll, null);
        // The whole page view is the click target, and all routing on tap is left to
        // NewsClickListener using these five fields.
        view.setOnClickListener(new NewsClickListener(mRsps.get(position).newsid,
                mRsps.get(position).connectid,
                mRsps.get(position).linktype,
                mRsps.get(position).articletype,
                mRsps.get(position).connecturl));
        // These two views are looked up directly and the rest through VHUtil; every lookup
        // searches this freshly inflated page.
        TextView size = view.findViewById(R.id.size);
        TextView po = view.findViewById(R.id.position);

        ImageView img = VHUtil.ViewHolder.get(view, R.id.img);
        TextView title = VHUtil.ViewHolder.get(view, R.id.title);
        TextView classtype = VHUtil.ViewHolder.get(view, R.id.classtype);
        GlideTools.GlideNofit(mRsps.get(position).breviaryimges, img, R.drawable.banner_default);
        // A null title leaves the layout's default text in place.
        if (mRsps.get(position).title != null)
            title.setText(mRsps.get(position).title);
        // The counter is split across two views: the third page of five shows "3/" followed by
        // "5".
        po.setText((position + 1) + "/");
        size.setText(String.valueOf(getCount()));
        classtype.setText(type(mRsps.get(position).articletype));
        // The label is shown only for the types showsLabel returns true for. Type 3 has label text but
        // is not in that set, so it stays hidden.
        classtype.setVisibility(showsLabel(mRsps.get(position).articletype) ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * clear() empties the list held before the swap, which is whatever list the previous call
     * passed in. The new list is then kept by reference.
     */
    public void notifyData(List<GetNewsPictureRsp> mRsps) {
        this.mRsps.clear();
        this.mRsps = mRsps;
        notifyDataSetChanged();
    }

    class itemClick implements View.OnClickListener {

        int position;

        itemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(mRsps.get(position).connecturl)) {
                if (mRsps.get(position).connecturl.contains("type")) {
                }
                if (mRsps.get(position).connecturl.startsWith("http")) {
                    Intent webIntent = new Intent(v.getContext(), ReaderWebviewActivity.class);
                    webIntent.putExtra(BaseConstant.WEBURL, mRsps.get(position).connecturl);
                    IntentUtils.getInstance().startActivity(v.getContext(), webIntent);
                }
            }
        }
    }


    /**
     * Label shown for an article type; empty when the type has none.
     */
    private String type(int artType) {
        // Types 3 and 11 share the topic label. Numbers that are not listed, such as 7, 8 or 12,
        // give an empty string.
        String type = "";
        switch (artType) {
            case 1:
                type = "调查";
                break;
            case 2:
                type = "报名";
                break;
            case 4:
                type = "抽奖";
                break;
            case 5:
                type = "直播";
                break;
            case 6:
                type = "活动";
                break;
            case 3:
            case 11:
                type = "专题";
                break;
            case 9:
                type = "视频";
                break;
            case 10:
                type = "图集";
                break;
            case 13:
                type = "广告";
                break;
            case 14:
                type = "投票";
                break;
        }
        return type;
    }

    /**
     * The same set as the labelled types in type(), but without 3. Any type outside this set hides
     * the label view.
     */
    private boolean showsLabel(int type) {
        return type == 1 || type == 2 || type == 4 || type == 5 || type == 6 || type == 9 || type == 10 || type == 11 || type == 13 || type == 14;
    }

}
