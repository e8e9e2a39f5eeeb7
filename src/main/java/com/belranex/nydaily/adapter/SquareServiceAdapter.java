/*
 * Backs a grid of service icons built from GetPlugListRsp entries, with one extra "more" cell at
 * the end when the adapter is constructed with ismore set. getView loads each icon and attaches an
 * itemClick for that position. A tap on a service opens its Plugaddress in ReaderWebviewActivity,
 * and a tap on the "more" cell opens SquareServiceActivity. notifyData replaces the list and
 * refreshes.
 */
package com.belranex.nydaily.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belranex.nydaily.App;
import com.belranex.nydaily.BaseConstant;
import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetPlugListRsp;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.square.ReaderWebviewActivity;
import com.belranex.nydaily.square.SquareServiceActivity;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class SquareServiceAdapter extends BaseAdapter {

    List<GetPlugListRsp> listBean = new ArrayList<>();

    /**
     * Fixed at construction. When true, the grid has one more cell than there are services.
     */
    boolean ismore;

    public SquareServiceAdapter(boolean ismore) {
        this.ismore = ismore;
    }

    @Override
    public int getCount() {
        // Seven services give 8 cells with ismore and 7 without it, and a null list gives 0. An
        // empty list with ismore still gives one cell, but that cell gets no icon and ignores
        // taps, because getView and onClick both require a non-empty list.
        return listBean == null ? 0 : ismore ? listBean.size() + 1 : listBean.size();
    }

    @Override
    public Object getItem(int position) {
        return listBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, so the icon is reloaded and the listener replaced on every
        // call to match the new position.
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_square_service_item, null);
        ImageView logo = VHUtil.ViewHolder.get(convertView, R.id.logo);
        if (null != listBean && listBean.size() > 0) {
            // The "more" cell is the extra one after the last service.
            if (position == listBean.size() && ismore) {
                // The "more" icon is a local drawable, loaded through Glide with the application
                // context and full disk caching.
                Glide.with(App.getInstance().getApplicationContext())
                        .load(R.drawable.square_server_more)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(logo);
            } else
                GlideTools.GlideNofit(listBean.get(position).icon, logo, R.drawable.moren_icon);
        }

        convertView.setOnClickListener(new itemClick(position));
        return convertView;
    }

    /**
     * Accepts null, in which case getCount reports no cells.
     */
    public void notifyData(ArrayList<GetPlugListRsp> listBean) {
        this.listBean = listBean;
        notifyDataSetChanged();
    }

    class itemClick implements View.OnClickListener {

        int position;

        itemClick(int position) {
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            if (listBean != null && listBean.size() > 0) {
                if (position == listBean.size() && ismore) {
                    //跳转到服务大厅
                    Intent intent = new Intent(v.getContext(), SquareServiceActivity.class);
                    IntentUtils.getInstance().startActivity(v.getContext(), intent);
                } else {
                    // Service taps start the reader directly on the view's context rather than
                    // through IntentUtils, passing the address and the header flag.
                    Intent webIntent = new Intent(v.getContext(), ReaderWebviewActivity.class);
                    webIntent.putExtra(BaseConstant.WEBURL, listBean.get(position).Plugaddress);
                    webIntent.putExtra("isshowhead", listBean.get(position).isshowhead);
                    v.getContext().startActivity(webIntent);
                }

            }

        }
    }
}
