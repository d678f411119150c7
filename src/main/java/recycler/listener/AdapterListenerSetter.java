package recycler.listener;

import androidx.annotation.Nullable;

/**
 * 用于设置adapter的点击item监听
 */
public interface AdapterListenerSetter {

    /**
     * Set a listener that will be notified when any child view in an item is clicked.
     *
     * @param listener The callback that will run
     */
    void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener);

    /**
     * Set a listener that will be notified when any child view in an item is long clicked.
     *
     * @param listener The callback that will run
     */
    void setOnItemChildLongClickListener(@Nullable OnItemChildLongClickListener listener);

    /**
     * Null is accepted, as for the child listeners above.
     */
    void setOnItemClickListener(@Nullable OnItemClickListener listener);

    void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener);

    /**
     * Sets how many grid spans each item takes. This only matters when the list uses a
     * GridLayoutManager. Null is accepted.
     */
    void setGridSpanSizeLookup(@Nullable SpanSizeLookup lookup);
}
