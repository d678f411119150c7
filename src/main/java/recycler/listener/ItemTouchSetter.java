package recycler.listener;

import androidx.annotation.Nullable;

/**
 * 给RecyclerView设置拖拽、滑动监听
 */
public interface ItemTouchSetter {
    /**
     * 设置该项拖拽监听
     * @param dragListener 拖拽监听
     */
    void setItemDragListener(@Nullable ItemDragListener dragListener);

    /**
     * 设置该项滑动监听
     * @param swipeListener 滑动监听
     */
    void setItemSwipeListener(@Nullable ItemSwipeListener swipeListener);
}
