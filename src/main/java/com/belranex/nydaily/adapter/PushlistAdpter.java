/*
 * Binds push messages from the inherited mList to list rows. Each row shows how long ago the
 * message was sent, a thumbnail sized from the screen width, and text plus an optional image taken
 * from the '|'-separated content string. Row taps go to the Listener with the bound position. Only
 * the two-argument constructor sets context and mListener, and onBindViewHolder uses both, for
 * image loading and for clicks.
 */
package com.belranex.nydaily.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.base.MyBaseRecyclerAdapter;
import com.belranex.nydaily.responbean.GetPushListBean;
import com.belranex.nydaily.tools.GlideTools;
import com.belranex.nydaily.tools.ScreenUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * notice: 推送消息的适配器
 */

public class PushlistAdpter extends MyBaseRecyclerAdapter<GetPushListBean> {
    /**
     * Parses sendtime strings such as "2020-01-31 08:05:00"; every call of time() shares this one
     * instance.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Receives row taps; set only by the two-argument constructor.
     */
    Listener mListener;

    public interface Listener {
        void onClick(int position);
    }

    /**
     * Passed to GlideGif, separately from the inherited mContext; set only by the two-argument
     * constructor.
     */
    private Context context;

    public PushlistAdpter(Context mContext, Listener listener) {
        super(mContext);
        context = mContext;
        mListener = listener;

    }

    public PushlistAdpter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pushmsg_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        GetPushListBean bean = mList.get(position);
        // A null sendtime shows empty text instead of calling time().
        viewHolder.time.setText(mList.get(position).sendtime != null ? time(mList.get(position).sendtime) : "");
        //pic
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.img.getLayoutParams();
        // Example: a 1080 px wide screen gives a 270 px wide image, and 270 * 0.75 = 202.5
        // truncates to a height of 202 (4:3).
        int imgWidth = ScreenUtil.getScreenWidth(mContext) / 4;
        int imgHeight = (int) (imgWidth * 0.75);

        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;

        //content

        switch (mList.get(position).content.split("\\|").length) {
            // The case is the number of '|'-separated parts; split drops trailing empty parts, so
            // "a|b|" counts as 2. One part shows the whole content with only the placeholder
            // image.
            case 1:
                viewHolder.content.setText(mList.get(position).content);
                GlideTools.GlideGif(context, "", viewHolder.img, R.drawable.channel_pic_moren);
                break;
            // Two parts are text then image URL, e.g. "Hello|pic.gif" shows "Hello" and loads
            // pic.gif.
            case 2:
                viewHolder.content.setText(mList.get(position).content.split("\\|").length >= 2 ? mList.get(position).content.split("\\|")[0] : "");
                GlideTools.GlideGif(context, mList.get(position).content.split("\\|").length >= 2 ? mList.get(position).content.split("\\|")[1] : "", viewHolder.img, R.drawable.channel_pic_moren);
                break;
            // Three parts show only the third part as text, and the image falls back to the
            // placeholder.
            case 3:
                viewHolder.content.setText(mList.get(position).content.split("\\|").length >= 3 ? mList.get(position).content.split("\\|")[2] : "");
                GlideTools.GlideGif(context, "", viewHolder.img, R.drawable.channel_pic_moren);
                break;
            // Four parts show the third as text and the fourth as image URL. Five or more parts
            // match no case and leave the holder's earlier text and image.
            case 4:
                viewHolder.content.setText(mList.get(position).content.split("\\|").length >= 4 ? mList.get(position).content.split("\\|")[2] : "");
                GlideTools.GlideGif(context, mList.get(position).content.split("\\|").length >= 4 ? mList.get(position).content.split("\\|")[3] : "", viewHolder.img, R.drawable.channel_pic_moren);
                break;
        }
        // The listener captures the position at bind time, not the holder's current adapter
        // position.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(position);
            }
        });
    }

    /**
     * Turns a send time into a Chinese "N units ago" label using 30-day months and 12-month years.
     * 90 minutes gives "1小时前" and 45 days gives "1月前". Exactly 60 minutes stays "60分钟前". A parse
     * failure leaves temp at 0 and yields "0分钟前", and a future time gives negative minutes.
     */
    String time(String updatetime) {
        long temp = 0;
        try {
            temp = System.currentTimeMillis() - format.parse(updatetime).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        long mins = temp / (1000 * 60);
        long hours = temp / (1000 * 60 * 60);
        long days = temp / (1000 * 60 * 60 * 24);
        long month = days / 30;
        long years = month / 12;
        return month > 12 ? years + "年前" : days > 30 ? month + "月前" : hours > 24 ? days + "天前" : mins > 60 ? hours + "小时前" : mins + "分钟前";
    }

    /**
     * Finds the row views once after AutoLayout scales the inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layout;
        ImageView img;
        TextView content;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            layout = itemView.findViewById(R.id.layout);
            img = itemView.findViewById(R.id.push_image);
            content = itemView.findViewById(R.id.push_content);
            time = itemView.findViewById(R.id.push_time);
        }
    }
}
