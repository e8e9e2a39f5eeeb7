package cmj.baselibrary.common;

/**
 * MVP 的 Presenter：bindPresenter 开始加载数据
 */
public interface BasePresenter {

    void bindPresenter();
}
