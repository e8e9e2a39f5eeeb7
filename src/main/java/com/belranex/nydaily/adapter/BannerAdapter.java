/*
 * Builds the pages of a rolling banner from a list of news pictures. Each page inflates
 * layout_banner and loads the thumbnail, falling back to a default image. It also shows the title,
 * a one-based "n/" counter beside the total, and a type tag. The tag text comes from type(), and
 * its visibility comes from showsLabel(); both map the same article type codes. Clicks go to a
 * NewsClickListener built from the item's news id, connect id, link type, article type and URL.
 */
package com.belranex.nydaily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetNewsPictureRsp;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.NewsClickListener;
import com.belranex.nydaily.tools.VHUtil;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends StaticPagerAdapter {
    /**
     * Starts empty so getCount returns 0 before notifyData, which swaps in the caller's list and
     * refreshes the pager.
     */
    List<GetNewsPictureRsp> mRsps=new ArrayList<>();

    @Override
    public int getCount() {
        return mRsps.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view=LayoutInflater.from(container.getContext()).inflate(R.layout.layout_banner,null);
        view.setOnClickListener(new NewsClickListener(mRsps.get(position).newsid, mRsps.get(position).connectid, mRsps.get(position).linktype, mRsps.get(position).articletype, mRsps.get(position).connecturl));
        ImageView img= VHUtil.ViewHolder.get(view,R.id.img);
        TextView title= VHUtil.ViewHolder.get(view,R.id.title);
        TextView po= VHUtil.ViewHolder.get(view,R.id.position);
        TextView size= VHUtil.ViewHolder.get(view,R.id.size);
        TextView type=VHUtil.ViewHolder.get(view,R.id.type);
        GlideTools.Glide(container.getContext(), mRsps.get(position).breviaryimges, img,R.drawable.banner_default);

        title.setText(mRsps.get(position).title);
        // The counter is one-based, so page index 0 shows "1/" and the size view shows the total,
        // for example "5".
        po.setText((position+1)+"/");
        size.setText(String.valueOf(getCount()));
        type.setText(type(mRsps.get(position).articletype));
        // Any code outside the mapped set gives an empty label, and the view is hidden so no blank
        // tag takes up space.
        type.setVisibility(showsLabel(mRsps.get(position).articletype)?View.VISIBLE:View.GONE);

        return view;
    }
    public void notifyData(List<GetNewsPictureRsp> mRsps){
        this.mRsps=mRsps;
        notifyDataSetChanged();
    } private String type(int artType){
        // An empty string is returned for any code not listed in the cases.
        String type="";

        switch (artType){

            case 1:
                type="调查";
                break;
            case 2:
                type="报名";
                break;
            case 5:
                type="直播";
                break;
            case 9:
                type="视频";
                break;
            case 10:
                type="图集";
                break;
            case 11:
                type="专题";
                break;
            case 13:
                type="广告";
                break;
            case 14:
                type="投票";
                break;
            default:
                break;
        }
        return type;

    }
    /**
     * True means the tag is shown. Keep these codes in step with type().
     */
    private boolean showsLabel(int type){
        // Tests the same eight codes as the case labels in type().
        if (type == 1 || type == 2 || type == 5 || type == 9 || type == 10 || type == 11 || type == 13 || type == 14){
            return true;
        }
        return false;
    }
}
