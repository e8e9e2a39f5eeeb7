/*
 * Lists search keywords in the key text view and reports taps by row position to the hotListener
 * passed in, so the caller looks up the keyword in its own data. notifyData replaces all rows.
 */
package com.belranex.nydaily.adapter;

import android.view.View;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.responbean.GetHotSearchListBean;
import com.belranex.nydaily.responbean.GetInteractColumnlistRsp;

import java.util.List;

/**
 * 热门搜索关键字网格；点击回调 hotListener.onClickItem(position)。
 */
public class HotSearchListAdapter extends RowsAdapter<GetHotSearchListBean> {
    private GetInteractColumnlistRsp column;
    private hotListener listener;

    public interface hotListener {
        void onClickItem(int position);
    }

    public HotSearchListAdapter(GetInteractColumnlistRsp column, hotListener listener) {
        super(R.layout.layout_hotsearch_item, null);
        this.column = column;
        this.listener = listener;
    }

    public void notifyData(List<GetHotSearchListBean> datas) {
        setRows(datas);
    }

    @Override
    protected void bind(View v, GetHotSearchListBean bean, final int position) {
        ((TextView) v.findViewById(R.id.key)).setText(bean.searchkey);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps are ignored. The position is the one captured at
                // bind, and it stays current because getView rebinds every time a row is shown.
                if (listener != null)
                    listener.onClickItem(position);
            }
        });
    }
}
