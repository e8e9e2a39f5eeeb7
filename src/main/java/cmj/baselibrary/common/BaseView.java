package cmj.baselibrary.common;

import android.view.View;

/**
 * MVP 的 View：presenter 构造时调用 setPresenter；getStatueLayout 给出放状态视图（加载中、空、出错）的布局
 */
public interface BaseView<P> {

    void setPresenter(P presenter);

    View getStatueLayout(int layoutId);
}
