/*
 * Grid adapter for service entries that can cap its size. When isAll is false and there are more
 * than 10 entries, it reports 10 cells and the tenth is a fixed 更多 cell with a local drawable;
 * otherwise there is one cell per entry. Views are reused through convertView. Every cell gets a
 * new click listener that reports the adapter and the position to the single OnItemClickListener,
 * so the listener tells the 更多 cell apart by position 9.
 */
package cmj.app_square.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cmj.app_square.R;
import cmj.baselibrary.data.result.GetServiceListResult;
import cmj.baselibrary.util.GlideAppUtil;

/**
 * 服务格：isAll 为 false 且多于 10 个时只显示前 9 个，第 10 格为“更多”
 */
public class ServiceAdapter extends BaseAdapter {
    private final boolean isAll;
    private final ArrayList<GetServiceListResult> mData;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(ServiceAdapter adapter, int position);
    }

    public ServiceAdapter(boolean isAll, ArrayList<GetServiceListResult> data) {
        this.isAll = isAll;
        // A null list becomes an empty one, so getCount returns 0.
        this.mData = data == null ? new ArrayList<GetServiceListResult>() : data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    private boolean hasMore() {
        // For example, 11 entries with isAll false give true, while exactly 10 give false and all
        // 10 are shown.
        return !isAll && mData.size() > 10;
    }

    @Override
    public int getCount() {
        return hasMore() ? 10 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry at that index for any position, including 9 in the capped case, where
        // the cell shows 更多 instead.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.square_item_icon, parent, false);
        }
        ImageView icon = convertView.findViewById(R.id.mIcon);
        TextView title = convertView.findViewById(R.id.mTitle);
        // Position 9 is the tenth cell; in the capped case, entries from index 9 onward are not
        // drawn.
        if (hasMore() && position == 9) {
            title.setText("更多");
            icon.setImageResource(R.drawable.gc_more);
        } else {
            title.setText(mData.get(position).getTitle());
            GlideAppUtil.glide(parent.getContext(), mData.get(position).getIcon(), icon);
        }
        // Set on every bind, replacing the listener of a reused view so that it carries the
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing.
                if (mListener != null) mListener.onItemClick(ServiceAdapter.this, position);
            }
        });
        return convertView;
    }
}
