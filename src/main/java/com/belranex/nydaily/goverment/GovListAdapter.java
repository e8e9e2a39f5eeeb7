package com.belranex.nydaily.goverment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.slidingback.IntentUtils;
import com.belranex.nydaily.tools.GlideTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged rows of a gov list: page 1 replaces, later pages append; each row is filled by bind.
 */
abstract class GovListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<T> data = new ArrayList<>();
    private final int itemLayout;

    GovListAdapter(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    abstract void bind(View v, T bean);

    void notifyData(List<T> rows, int page) {
        if (page == 1) {
            data = new ArrayList<>();
        }
        if (rows != null) {
            data.addAll(rows);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, data.get(position));
    }

    /** gov_item_info row: title, time, picture (hidden when none); a tap opens intent. */
    static void bindInfo(final View v, String title, String time, String image, final Intent intent) {
        ((TextView) v.findViewById(R.id.gov_info_title)).setText(title);
        ((TextView) v.findViewById(R.id.gov_info_time)).setText(time);
        ImageView img = (ImageView) v.findViewById(R.id.gov_info_img);
        img.setVisibility(TextUtils.isEmpty(image) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(image))
            GlideTools.Glide(v.getContext(), image, img, R.drawable.channel_pic_moren);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.getInstance().startActivity(v.getContext(), intent);
            }
        });
    }
}
