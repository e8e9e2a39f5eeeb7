/*
 * Drives drag-only reordering in a RecyclerView through ItemTouchHelper: it allows four-way drags
 * on grid layouts and vertical drags otherwise, refuses moves between different view types, and
 * asks an adapter that implements OnItemMoveListener whether and how to move. A dragged row is
 * dimmed while held and restored when dropped.
 */
package com.belranex.nydaily.column.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 频道编辑拖拽：只拖动，不滑动删除；拖动由适配器（长按/编辑状态）调用 startDrag 开始，
 * 目标位置交给实现了 OnItemMoveListener 的适配器判断并移动
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so no swipe direction is ever allowed.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // 不同类型的条目之间不能拖动（如频道拖到标题上）
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // With an adapter that does not implement OnItemMoveListener every move returns false, so
        // dragging never reorders anything.
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            OnItemMoveListener listener = (OnItemMoveListener) recyclerView.getAdapter();
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // Returns true only after onItemMove has run, so ItemTouchHelper treats the swap as
            // done; a refused move returns false and the item stays where it was.
            if (listener.canMove(from, to)) {
                listener.onItemMove(from, to);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 由适配器在编辑状态下长按时开始拖动
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a held row in a non-idle state is dimmed.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            viewHolder.itemView.setAlpha(0.7f);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the opacity lowered in onSelectedChanged once the row is dropped.
        viewHolder.itemView.setAlpha(1.0f);
    }
}
