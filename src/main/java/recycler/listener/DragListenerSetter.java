package recycler.listener;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnItemDragListener;

/**
 * RecyclerView拖拽设置监听
 */
public interface DragListenerSetter {
    /**
     * 设置该条目拖拽监听
     * @param listener 监听
     */
    void setDragListener(@Nullable OnItemDragListener listener);
}
