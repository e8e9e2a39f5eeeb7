/* Stand-in for XRecyclerView (old 1.2.x API): a RecyclerView with pull-to-refresh, load-more when the
 * last item comes into view, and header/footer views wrapped around the caller's adapter. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_LOAD_FOOTER = Integer.MIN_VALUE + 2;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 100;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE + 10000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footViews = new ArrayList<>();
    private final TextView refreshHeader;
    private final LinearLayout loadFooter;
    private final TextView loadFooterText;
    private final ProgressBar loadFooterProgress;

    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private int lastLoadItemCount = -1;
    private float lastY = -1;
    private final int refreshThreshold;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        refreshThreshold = (int) (50 * density);
        refreshHeader = new TextView(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setText("下拉刷新");
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        loadFooter = new LinearLayout(context);
        loadFooter.setOrientation(LinearLayout.HORIZONTAL);
        loadFooter.setGravity(Gravity.CENTER);
        int pad = (int) (10 * density);
        loadFooter.setPadding(pad, pad, pad, pad);
        loadFooterProgress = new ProgressBar(context);
        loadFooterProgress.setIndeterminate(true);
        loadFooter.addView(loadFooterProgress, new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density)));
        loadFooterText = new TextView(context);
        loadFooterText.setText("正在加载...");
        loadFooter.addView(loadFooterText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadFooter.setVisibility(View.GONE);
    }

    // ---- settings (the progress styles and the arrow are cosmetic) ----

    public void setRefreshProgressStyle(int style) {
    }

    /**
     * Like the refresh-style setter above and the arrow setter below, this ignores its argument.
     * The library applies these settings to its refresh header and loading footer.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        if (pullRefreshEnabled != enabled) {
            pullRefreshEnabled = enabled;
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled != enabled) {
            loadingMoreEnabled = enabled;
            if (!enabled) {
                loadFooter.setVisibility(View.GONE);
            }
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFootView(View view) {
        footViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    // ---- state ----

    public void setRefreshing(boolean refresh) {
        if (refresh) {
            if (pullRefreshEnabled && loadingListener != null) {
                startRefresh();
            }
        } else {
            refreshComplete();
        }
    }

    private void startRefresh() {
        refreshing = true;
        noMore = false;
        lastLoadItemCount = -1;
        setHeaderHeight(refreshThreshold);
        refreshHeader.setText("正在刷新...");
        if (loadingListener != null) {
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        // The header collapses at once here. The library first shows a done state on its refresh
        // header and then animates the header closed.
        refreshing = false;
        refreshHeader.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        loadingData = false;
        if (!noMore) {
            loadFooter.setVisibility(View.GONE);
        }
    }

    public void noMoreLoading() {
        loadingData = false;
        noMore = true;
        loadFooterProgress.setVisibility(View.GONE);
        loadFooterText.setText("没有更多了");
        loadFooter.setVisibility(loadingMoreEnabled ? View.VISIBLE : View.GONE);
    }

    public void setIsnomore(boolean isNoMore) {
        loadingData = false;
        noMore = isNoMore;
        if (isNoMore) {
            noMoreLoading();
        } else {
            loadFooterProgress.setVisibility(View.VISIBLE);
            loadFooterText.setText("正在加载...");
            loadFooter.setVisibility(View.GONE);
        }
    }

    // ---- adapter wrapping ----

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    private int refreshCount() {
        return pullRefreshEnabled ? 1 : 0;
    }

    private int loadCount() {
        return loadingMoreEnabled ? 1 : 0;
    }

    private int startOffset() {
        return refreshCount() + headerViews.size();
    }

    /** Fixed rows are containers their view moves into when bound (so a second holder never steals it
     * from the list itself). */
    private static class FixedHolder extends ViewHolder {
        final View view;

        FixedHolder(ViewGroup parent, View view) {
            super(new android.widget.FrameLayout(parent.getContext()));
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.view = view;
            home();
        }

        void home() {
            if (view.getParent() != itemView) {
                ViewParent p = view.getParent();
                if (p instanceof ViewGroup) {
                    ((ViewGroup) p).removeView(view);
                }
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                int height = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
                ((ViewGroup) itemView).addView(view, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + startOffset(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + startOffset(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + startOffset(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + startOffset(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        boolean isFixed(int position) {
            int start = startOffset();
            return position < start || position >= start + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return startOffset() + inner.getItemCount() + footViews.size() + loadCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < refreshCount()) {
                return TYPE_REFRESH_HEADER;
            }
            position -= refreshCount();
            if (position < headerViews.size()) {
                return TYPE_HEADER_BASE + position;
            }
            position -= headerViews.size();
            int count = inner.getItemCount();
            if (position < count) {
                return inner.getItemViewType(position);
            }
            position -= count;
            if (position < footViews.size()) {
                return TYPE_FOOTER_BASE + position;
            }
            return TYPE_LOAD_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            if (isFixed(position)) {
                return NO_ID;
            }
            return inner.getItemId(position - startOffset());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View fixed = null;
            if (viewType == TYPE_REFRESH_HEADER) {
                fixed = refreshHeader;
            } else if (viewType == TYPE_LOAD_FOOTER) {
                fixed = loadFooter;
            } else if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                fixed = headerViews.get(viewType - TYPE_HEADER_BASE);
            } else if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footViews.size()) {
                fixed = footViews.get(viewType - TYPE_FOOTER_BASE);
            }
            if (fixed != null) {
                return new FixedHolder(parent, fixed);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (holder instanceof FixedHolder) {
                ((FixedHolder) holder).home();
            } else if (!isFixed(position)) {
                inner.onBindViewHolder(holder, position - startOffset());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder instanceof FixedHolder) {
                ((FixedHolder) holder).home();
            } else if (!isFixed(position)) {
                inner.onBindViewHolder(holder, position - startOffset(), payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (isFixed(position)) {
                            return grid.getSpanCount();
                        }
                        return old == null ? 1 : old.getSpanSize(position - startOffset());
                    }
                });
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder instanceof FixedHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                inner.onViewRecycled(holder);
            }
        }
    }

    // ---- load more: when the last item comes into view ----

    private int lastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }

    private void checkLoadMore(boolean scrolled) {
        if (loadingListener == null || wrapAdapter == null || !loadingMoreEnabled
                || loadingData || noMore || refreshing) {
            return;
        }
        int innerCount = wrapAdapter.inner.getItemCount();
        if (innerCount == 0 || wrapAdapter.inner instanceof com.headerfooter.songhang.library.SmartRecyclerAdapter
                && ((com.headerfooter.songhang.library.SmartRecyclerAdapter) wrapAdapter.inner).getAdapter().getItemCount() == 0) {
            return; // a header alone is no page to follow
        }
        if (!scrolled && innerCount == lastLoadItemCount) {
            return; // nothing new since the last load: wait for the user to scroll
        }
        int lastInner = startOffset() + innerCount - 1;
        if (lastVisiblePosition() >= lastInner) {
            lastLoadItemCount = innerCount;
            loadingData = true;
            loadFooterProgress.setVisibility(View.VISIBLE);
            loadFooterText.setText("正在加载...");
            loadFooter.setVisibility(View.VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore(true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        post(new Runnable() {
            @Override
            public void run() {
                checkLoadMore(false);
            }
        });
    }

    // ---- pull to refresh ----

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = Math.max(0, height);
            refreshHeader.setLayoutParams(lp);
        }
    }

    private boolean atTop() {
        if (!pullRefreshEnabled || !(refreshHeader.getParent() instanceof View)) {
            return false;
        }
        View row = (View) refreshHeader.getParent();
        return row.getParent() == this && row.getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (!refreshing && atTop()) {
                    int height = refreshHeader.getLayoutParams().height + (int) (delta / 2);
                    if (height > 0 || refreshHeader.getLayoutParams().height > 0) {
                        setHeaderHeight(height);
                        refreshHeader.setText(height >= refreshThreshold ? "释放立即刷新" : "下拉刷新");
                        return true;
                    }
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && pullRefreshEnabled) {
                    ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
                    if (lp != null && lp.height >= refreshThreshold && loadingListener != null) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }
}
