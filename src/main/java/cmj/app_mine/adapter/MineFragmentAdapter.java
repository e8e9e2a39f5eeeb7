/*
 * Binds each MineData row to the list item layout named by the constructor. It sets the icon,
 * title and right-hand message.
 */
package cmj.app_mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cmj.app_mine.R;
import cmj.app_mine.data.MineData;

/**
 * The rows of the mine tab: icon, title and a message on the right.
 */
public class MineFragmentAdapter extends BaseQuickAdapter<MineData, BaseViewHolder> {

    /**
     * The layout passed in must contain mMineListIcon, mMineListTitle and mMineListMessage,
     * because convert looks up each by id.
     */
    public MineFragmentAdapter(int layoutResId, @Nullable List<MineData> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for every bind, so a row whose message changed, such as the cache size, shows the new
     * text after the list is notified.
     */
    @Override
    protected void convert(BaseViewHolder helper, MineData item) {
        ((ImageView) helper.itemView.findViewById(R.id.mMineListIcon)).setImageResource(item.getIconRes());
        ((TextView) helper.itemView.findViewById(R.id.mMineListTitle)).setText(item.getTitle());
        ((TextView) helper.itemView.findViewById(R.id.mMineListMessage)).setText(item.getMessage());
    }
}
