/*
 * Backs a ListView of headline entries (GetNewsPictureRsp). Each row shows the title and a type
 * label whose text and background colour both come from articletype. Tapping a row hands its ids,
 * link type, article type and URL to NewsClickListener. notifyData replaces the whole list and
 * refreshes it. Rows reuse views through a ViewHolder kept in the view's tag.
 */
package com.belranex.nydaily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetNewsPictureRsp;
import com.belranex.nydaily.tools.NewsClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsListTopAdapter extends BaseAdapter {

    private List<GetNewsPictureRsp> datas = new ArrayList<>();


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public GetNewsPictureRsp getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated, its holder stored as the tag, and auto-sized only once. A
        // recycled view reuses the holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_list_top_item, parent, false);
            holder.title = convertView.findViewById(R.id.title);
            holder.classfy = convertView.findViewById(R.id.classfy);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is set on every call because a recycled view still carries the listener of
        // the row it last showed.
        convertView.setOnClickListener(
                new NewsClickListener(
                        datas.get(position).newsid,
                        datas.get(position).connectid,
                        datas.get(position).linktype,
                        datas.get(position).articletype,
                        datas.get(position).connecturl));


        // Text and background both come from articletype. For example, 3 gets an empty label on a
        // transparent background.
        holder.classfy.setText(type(getItem(position).articletype));
        holder.classfy.setBackgroundResource(typeDrawable(getItem(position).articletype));
        holder.title.setText(getItem(position).title);
        return convertView;
    }

    public void notifyData(List<GetNewsPictureRsp> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView classfy;
        TextView title;
    }


    private boolean isRed(int type) {
        return type == 1 || type == 2 || type == 5 ||
                type == 9 || type == 11 ||
                type == 13 || type == 14;
    }

    /**
     * Differs from NewsListAdapter.type in mapping 0 to "普通"; other unlisted values get "".
     */
    private String type(int artType) {
        String s;
        switch (artType) {
            case 0:
                s="普通";
                break;
            case 1:
                s = "调查";
                break;
            case 2:
                s = "报名";
                break;
            case 4:
                s = "抽奖";
                break;
            case 5:
                s = "直播";
                break;
            case 6:
                s = "活动";
                break;
            case 7:
                s = "突发";
                break;
            case 8:
                s = "热点";
                break;
            case 9:
                s = "视频";
                break;
            case 10:
                s = "图集";
                break;
            case 11:
                s = "专题";
                break;
            case 13:
                s = "广告";
                break;
            case 14:
                s = "投票";
                break;
            default:
                s = "";
                break;
        }
        return s;
    }

    /**
     * Groups: blue for 2, 4, 5, 6, 13, 14; red for 7, 8, 11; yellow for 0, 1, 9, 10. Anything else
     * gets a transparent colour resource.
     */
    private int typeDrawable(int artType) {
        int drawable;
        switch (artType) {
            case 2:
            case 4:
            case 5:
            case 6:
            case 13:
            case 14:
                drawable = R.drawable.shape_news_list_top_blue_bg;
                break;
            case 8:
            case 7:
            case 11:
                drawable = R.drawable.shape_news_list_top_red_bg;
                break;
            case 0:
            case 10:
            case 1:
            case 9:
                drawable = R.drawable.shape_news_list_top_yellow_bg;
                break;
            default:
                drawable = android.R.color.transparent;
                break;
        }
        return drawable;
    }
}
