package recycler.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动监听器
 */
public interface ItemSwipeListener {

    /**
     * 滑动开始回调
     * @param viewHolder 滑动的列表条目
     * @param pos 滑动的列表条目的位置
     */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * @param viewHolder  列表条目的ViewHolder
     * @param pos         回调条目的位置
     */
    void onItemSwipeClear(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 滑动之中dX和dY会一直连续的回调
     * @param c             绘制
     * @param viewHolder    列表条目的ViewHolder
     * @param dX            滑动的x偏移值
     * @param dY            滑动的y偏移值
     */
    void onItemSwipeMoved(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

    /**
     * 列表条目滑动回调
     * @param viewHolder 滑动的列表条目
     * @param pos 滑动的列表条目的位置
     */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);
}
