/*
 * Builds a rolling pager of headline pairs, one inner list of GetNewsPictureRsp per page. Each
 * page has up to two rows, each showing a title and an optional type label. Each row that has an
 * entry gets a NewsClickListener built from that entry, which handles routing on tap. notifyData
 * clears and replaces the outer list, then refreshes.
 */
package com.belranex.nydaily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetNewsPictureRsp;
import com.belranex.nydaily.tools.NewsClickListener;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SquareToplistAdapter extends StaticPagerAdapter {

    /**
     * The outer index is the page, and only the first two entries of each inner list are shown.
     */
    List<ArrayList<GetNewsPictureRsp>> mRsps = new ArrayList<>();


    @Override
    public int getCount() {
        return mRsps.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_square_toplist_item, null);
        View layout1 = view.findViewById(R.id.layout1);
        View layout2 = view.findViewById(R.id.layout2);

        TextView name = view.findViewById(R.id.name);
        TextView classtype = view.findViewById(R.id.classtype);

        TextView nametwo = view.findViewById(R.id.nametwo);
        TextView classtypetwo = view.findViewById(R.id.classtypetwo);
        // The second label is hidden with INVISIBLE first, so a page with one entry keeps the
        // second row's space but shows no label there. An empty inner list leaves both rows at the
        // layout's defaults with no listeners.
        if (mRsps.get(position).size() > 0) {
            classtypetwo.setVisibility(View.INVISIBLE);
            name.setText(mRsps.get(position).get(0).title);
            classtype.setText(type(mRsps.get(position).get(0).articletype));
            classtype.setVisibility(showsLabel(mRsps.get(position).get(0).articletype) ? View.VISIBLE : View.GONE);
            layout1.setOnClickListener(new NewsClickListener(mRsps.get(position).get(0).newsid,
                    mRsps.get(position).get(0).connectid,
                    mRsps.get(position).get(0).linktype,
                    mRsps.get(position).get(0).articletype,
                    mRsps.get(position).get(0).connecturl));
        }

        // When a second entry exists, its label is made visible and then set again by showsLabel,
        // so its final visibility depends only on the entry's type.
        if (mRsps.get(position).size() > 1) {
            classtypetwo.setVisibility(View.VISIBLE);
            nametwo.setText(mRsps.get(position).get(1).title);
            classtypetwo.setText(type(mRsps.get(position).get(1).articletype));
            classtypetwo.setVisibility(showsLabel(mRsps.get(position).get(1).articletype) ? View.VISIBLE : View.GONE);
            layout2.setOnClickListener(new NewsClickListener(mRsps.get(position).get(1).newsid,
                    mRsps.get(position).get(1).connectid,
                    mRsps.get(position).get(1).linktype,
                    mRsps.get(position).get(1).articletype,
                    mRsps.get(position).get(1).connecturl));
        }

        return view;
    }


    /**
     * clear() empties the previously held list, which is the one the last call passed in, before
     * the new list is kept by reference.
     */
    public void notifyData(List<ArrayList<GetNewsPictureRsp>> mRsps) {
        this.mRsps.clear();
        this.mRsps = mRsps;
        notifyDataSetChanged();
    }


    /**
     * Label shown for an article type; empty when the type has none.
     */
    private String type(int artType) {
        // Unlike the roll banner's mapping, types 7 and 8 have labels here and type 3 has none.
        // Unlisted numbers such as 3 or 12 return the empty string.
        String type = "";
        switch (artType) {
            case 0:
                type = "";
                break;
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
            case 7:
                type = "突发";
                break;
            case 8:
                type = "热点";
                break;
            case 9:
                type = "视频";
                break;
            case 10:
                type = "图集";
                break;
            case 11:
                type = "专题";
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
     * Any positive type shows the label, so a type with no text, such as 3, shows a visible but
     * empty label. Zero and negative types hide it.
     */
    private boolean showsLabel(int type) {
        if (type > 0) {
            return true;
        } else {
            return false;
        }
    }
}
