/*
 * Shows the amount choices as a grid and highlights the one at index selected in white on red, the
 * rest dark grey on light grey.
 */
package com.belranex.nydaily.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.belranex.nydaily.R;

import java.util.List;

/**
 * 支持金额网格；选中的格子高亮。
 */
public class WelfareAdapter extends RowsAdapter<String> {
    /**
     * Index of the highlighted cell; starts on the first amount, and refreshdate moves it and
     * redraws.
     */
    private int selected = 0;

    public WelfareAdapter(List<String> list) {
        super(R.layout.layout_welfare_item, list);
    }

    public void refreshdate(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View v, String s, int position) {
        TextView money = v.findViewById(R.id.money);
        // Amounts get a 元 suffix, e.g. 50 shows as 50元, except the 其它 entry, which shows as it is.
        money.setText(s.equals("其它") ? s : s + "元");
        money.setTextColor(position == selected ? Color.WHITE : Color.DKGRAY);
        money.setBackgroundColor(position == selected ? Color.parseColor("#E53935") : Color.parseColor("#EEEEEE"));
    }
}
