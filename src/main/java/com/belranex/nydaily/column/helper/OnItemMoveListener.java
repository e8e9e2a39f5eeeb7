package com.belranex.nydaily.column.helper;

/**
 * 拖拽排序回调：适配器实现它，ItemDragHelperCallback 在拖动时调用
 */
public interface OnItemMoveListener {
    /**
     * 能否把 fromPosition 的条目拖到 toPosition
     */
    boolean canMove(int fromPosition, int toPosition);

    void onItemMove(int fromPosition, int toPosition);
}
