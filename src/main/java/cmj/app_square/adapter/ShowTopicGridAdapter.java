/*
 * Fills each cell of the topic grid with the topic's image and its title wrapped in # signs, using
 * the square_item_icon layout. The constructor takes no data, so items arrive later through the
 * adapter's own methods.
 */
package cmj.app_square.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cmj.app_square.R;
import cmj.baselibrary.data.result.GetShowTopicListResult;
import cmj.baselibrary.util.GlideAppUtil;

/**
 * 话题格：图片和标题
 */
public class ShowTopicGridAdapter extends BaseQuickAdapter<GetShowTopicListResult, BaseViewHolder> {

    public ShowTopicGridAdapter() {
        super(R.layout.square_item_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetShowTopicListResult item) {
        // A title of "Food" shows as "#Food#".
        helper.setText(R.id.mTitle, "#" + item.getTitle() + "#");
        GlideAppUtil.glide(mContext, item.getImages(), helper.getView(R.id.mIcon));
    }
}
