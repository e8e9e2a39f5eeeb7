/*
 * BaseQuickAdapter for square channels: each GetChannelResult is bound into square_item_icon, with
 * its title set as text and its icon loaded through GlideAppUtil.
 */
package cmj.app_square.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cmj.app_square.R;
import cmj.baselibrary.data.result.GetChannelResult;
import cmj.baselibrary.util.GlideAppUtil;

/**
 * 广场频道（横向）：图标和标题
 */
public class ChannelAdapter extends BaseQuickAdapter<GetChannelResult, BaseViewHolder> {

    public ChannelAdapter() {
        super(R.layout.square_item_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetChannelResult item) {
        helper.setText(R.id.mTitle, item.getTitle());
        // mContext is the context held by BaseQuickAdapter.
        GlideAppUtil.glide(mContext, item.getIcon(), helper.getView(R.id.mIcon));
    }
}
