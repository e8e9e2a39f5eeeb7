/*
 * Pager adapter for the ad carousel on the news list's first row. notifyData swaps in the
 * lunbolist from the ad response, and getView inflates one page per entry showing its image and
 * name. Tapping a page hands that entry's url and isshowhead to AdListener.clickAd.
 */
package com.belranex.nydaily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetNewsadListRsp;
import com.belranex.nydaily.tools.AdListener;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.VHUtil;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsListRollAdapter extends StaticPagerAdapter {

    List<GetNewsadListRsp.LunbolistBean> lunbolist = new ArrayList<>();

    @Override
    public int getCount() {
        return lunbolist.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Inflates with no parent, so each call builds a fresh page view. The page's position is
        // captured in its click handler.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_newslist_item_ad_roll, null);
        view.setOnClickListener(new itemClick(position));
        ImageView img = VHUtil.ViewHolder.get(view, R.id.imgAd);
        TextView title = VHUtil.ViewHolder.get(view, R.id.titleAd);
        GlideTools.GlideGif(container.getContext(),lunbolist.get(position).imgurl,img,R.drawable.banner_default);
        title.setText(lunbolist.get(position).pname);
        return view;
    }

    public void notifyData(List<GetNewsadListRsp.LunbolistBean> lunbolist){
        this.lunbolist = lunbolist;
        notifyDataSetChanged();
    }

    class itemClick implements View.OnClickListener{

        int position;

        itemClick(int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // Reads the entry from whichever list is current at tap time, using the position
            // captured when the page was built.
            AdListener.clickAd(lunbolist.get(position).url, v.getContext(), lunbolist.get(position).isshowhead, false);
        }
    }
}
