package recycler.listener;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnItemSwipeListener;

/**
 * RecyclerView滑动设置监听
 */
public interface SwipeListenerSetter {
    /**
     * 设置该条目滑动监听
     * @param listener 监听
     */
    void setSwipeListener(@Nullable OnItemSwipeListener listener);
}
