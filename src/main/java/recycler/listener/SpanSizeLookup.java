/*
 * Tells a grid how many spans the item at a position, with its view type, occupies.
 */
package recycler.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GirdLayoutManager中计算该条目占几个格子
 */
public interface SpanSizeLookup {
    int getSpanSize(@NonNull GridLayoutManager layoutManager, int viewType, int position);
}
