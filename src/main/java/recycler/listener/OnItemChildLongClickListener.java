/*
 * Long-click callback for a child view in an item, which returns a boolean result to the caller.
 */
package recycler.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildLongClickListener {
    boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
