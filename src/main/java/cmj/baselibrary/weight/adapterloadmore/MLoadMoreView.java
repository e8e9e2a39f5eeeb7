/*
 * Points the adapter library's load-more footer at the app's own layout and at the ids of its
 * three state views, loading, failed and no more data; the base LoadMoreView switches between
 * them.
 */
package cmj.baselibrary.weight.adapterloadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.evvovo.R;

/**
 * 列表底部“加载更多”行：加载中、加载失败（点击重试）、没有更多
 */
public class MLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.base_layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
