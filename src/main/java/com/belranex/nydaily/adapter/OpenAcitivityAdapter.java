/*
 * Lists attachment file names in the hot-search item layout and its key text view. The list given
 * to the constructor is kept directly, so adding to it and calling notifyDataSetChanged shows the
 * new entries.
 */
package com.belranex.nydaily.adapter;

import android.view.View;
import android.widget.TextView;

import com.belranex.nydaily.R;
import com.belranex.nydaily.tools.OpenActivityBean;

import java.util.List;

/**
 * 发布页已添加的语音等附件列表（MoveAddBaseActivity 只声明、刷新它）。
 */
public class OpenAcitivityAdapter extends RowsAdapter<OpenActivityBean> {

    public OpenAcitivityAdapter(List<OpenActivityBean> list) {
        super(R.layout.layout_hotsearch_item, list);
    }

    @Override
    protected void bind(View v, OpenActivityBean bean, int position) {
        ((TextView) v.findViewById(R.id.key)).setText(bean.getFileName());
    }
}
