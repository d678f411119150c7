package recycler.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表拖拽处理监听器
 */
public interface ItemDragListener {
    /**
     * 开始拖拽回调
     * @param viewHolder 拖拽的列表条目
     * @param pos 拖拽的列表条目的位置
     */
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 拖拽中回调,item过程中位置发生改变时调用
     *
     * @param source    起始位置,被交换位置的ViewHolder
     * @param from      起始位置
     * @param to        目标位置,交换的目标位置
     * @param target    目标位置
     */
    void onItemDragMove(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder to, int target);

    /**
     * 拖拽结束回调
     * @param viewHolder 拖拽的列表条目
     * @param pos 拖拽的列表条目的位置
     */
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
