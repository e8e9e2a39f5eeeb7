/*
 * Feeds a list widget with acceptance replies. Each row shows a fixed title, the handling
 * department, the time, and the reply content rendered as HTML. addData replaces the whole list
 * rather than appending. getView reuses convertView when one is offered, so item_tracke is
 * inflated only for rows that arrive without one.
 */
package com.belranex.nydaily.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetSourceFellowsBean;
import com.belranex.nydaily.tools.VHUtil;

import java.util.ArrayList;
import java.util.List;

public class MoveFellowsAdapter extends BaseAdapter {
    List<GetSourceFellowsBean> list = new ArrayList<>();

    @Override
    public int getCount() {
        // A null list from addData counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetSourceFellowsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the root's layout parameters are not resolved against
            // the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tracke, null);
        }
        // Each child is fetched through VHUtil.ViewHolder.get on the possibly reused row view.
        TextView title = VHUtil.ViewHolder.get(convertView, R.id.tracke_title);
        TextView name = VHUtil.ViewHolder.get(convertView, R.id.tracke_start_department);
        TextView date = VHUtil.ViewHolder.get(convertView, R.id.tracke_start_time);
        TextView message = VHUtil.ViewHolder.get(convertView, R.id.tracke_start_message);

        title.setText("受理回复");
        name.setText("受理部门：" + getItem(position).fellowusername);
        date.setText("受理时间：" + getItem(position).fellowtime);
        message.setText(Html.fromHtml(getItem(position).fellowcontent));
        message.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        return convertView;
    }

    /**
     * Keeps the given list object itself. Null is accepted because getCount treats it as empty.
     */
    public void addData(List<GetSourceFellowsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
