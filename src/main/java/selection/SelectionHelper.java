/*
 * Static helpers for lists of SelectableItem shown in a BaseQuickAdapter. handleItemClick changes
 * the selected flags in the shared list and redraws, and bindItem then paints each row from its
 * flag.
 */
package selection;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.beldarel.noteapp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Choice lists over item_alarm_config rows: draws the selected state and applies taps.
 */
public class SelectionHelper {

    /**
     * A null item gives null.
     */
    public static Object getData(SelectableItem<?> item) {
        return item == null ? null : item.data;
    }

    /** The first selected item, or null. */
    public static SelectableItem<?> findSelected(List<? extends SelectableItem<?>> items) {
        for (SelectableItem<?> item : items) {
            if (item.selected) {
                return item;
            }
        }
        return null;
    }

    public static void bindItem(Context context, BaseQuickAdapter<?, ?> adapter, BaseViewHolder holder, SelectableItem<?> item) {
        CardView card = holder.getView(R.id.cardView);
        ImageView ivChecked = holder.getView(R.id.ivChecked);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        card.setCardBackgroundColor(ContextCompat.getColor(context, item.selected ? R.color.alarm_cconfig_item_selected_bg : R.color.alarm_cconfig_item_unselected_bg));
        // INVISIBLE rather than GONE keeps the check mark's space, so the title does not shift
        // when the selection changes.
        ivChecked.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
        tvTitle.setTextColor(ContextCompat.getColor(context, item.selected ? R.color.alarm_cconfig_item_selected_title : R.color.alarm_cconfig_item_unselected_title));
    }

    /**
     * Single choice selects the tapped row alone; multiple choice toggles it, selecting at most
     * maxSelected rows.
     */
    public static void handleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position, List<? extends SelectableItem<?>> items, boolean multiple, int maxSelected) {
        SelectableItem<?> tapped = items.get(position);
        if (multiple) {
            int count = 0;
            for (SelectableItem<?> item : items) {
                if (item.selected) {
                    count++;
                }
            }
            // Deselecting is always allowed; selecting works only while fewer than maxSelected
            // rows are chosen. Example: with maxSelected 2 and two rows selected, tapping a third
            // does nothing.
            if (tapped.selected || count < maxSelected) {
                tapped.selected = !tapped.selected;
            }
        } else {
            for (SelectableItem<?> item : items) {
                // Rows are compared by identity, and tapping the row that is already selected
                // keeps it selected.
                item.selected = item == tapped;
            }
        }
        // Redraws every row, since a single-choice tap may change two of them.
        adapter.notifyDataSetChanged();
    }
}
