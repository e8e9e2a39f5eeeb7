/*
 * Shows one of four child views at a time: content, error, empty or loading. The constructor
 * inflates the three fixed state views and adds them itself. The first other child added later,
 * normally from the layout XML, becomes the content. Each change of state or of the content goes
 * through setView, which makes the chosen view VISIBLE and hides the rest.
 */
package com.belranex.nydaily.multiStateLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belranex.nydaily.R;

/**
 * 多状态布局：内容（布局中的子控件）、出错（含 R.id.retry 重试按钮）、空数据、加载中，
 * 同一时间只显示其中一个
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View contentView;
    private View errorView;
    private View emptyView;
    private View loadingView;
    private int viewState = VIEW_STATE_CONTENT;
    /**
     * True only while the constructor adds its own state views, so addView cannot take one of them
     * as content.
     */
    private boolean building;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        building = true;
        errorView = inflater.inflate(R.layout.msv_error_view, this, false);
        emptyView = inflater.inflate(R.layout.msv_empty_view, this, false);
        loadingView = inflater.inflate(R.layout.msv_loading_view, this, false);
        super.addView(errorView, -1, errorView.getLayoutParams());
        super.addView(emptyView, -1, emptyView.getLayoutParams());
        super.addView(loadingView, -1, loadingView.getLayoutParams());
        building = false;
        // Applies the starting content state: all three state views become GONE, and the content
        // is handled when it arrives.
        setView();
    }

    /**
     * 布局中写在里面的第一个子控件作为内容
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only the first qualifying child becomes content; later children are added but never
        // shown or hidden by this class.
        if (!building && contentView == null && child != errorView && child != emptyView && child != loadingView) {
            contentView = child;
            setView();
        }
    }

    public void setViewState(int state) {
        // Out-of-range values such as -1 or 7 fall back to the content state instead of failing.
        if (state < VIEW_STATE_CONTENT || state > VIEW_STATE_LOADING) {
            state = VIEW_STATE_CONTENT;
        }
        viewState = state;
        setView();
    }

    /**
     * 取某个状态的视图（出错视图中有 R.id.retry）
     */
    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_CONTENT:
                return contentView;
            case VIEW_STATE_ERROR:
                return errorView;
            case VIEW_STATE_EMPTY:
                return emptyView;
            case VIEW_STATE_LOADING:
                return loadingView;
            default:
                // Unknown states give null, and the content state also gives null until a content
                // child has been added.
                return null;
        }
    }

    private void setView() {
        show(contentView, viewState == VIEW_STATE_CONTENT);
        show(errorView, viewState == VIEW_STATE_ERROR);
        show(emptyView, viewState == VIEW_STATE_EMPTY);
        show(loadingView, viewState == VIEW_STATE_LOADING);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            // GONE rather than INVISIBLE, so hidden views take no layout space; a null view, such
            // as missing content, is skipped.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
