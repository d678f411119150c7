/*
 * Gives each item in a horizontal list its left and right offsets, worked out from its adapter
 * position and the item count. Items that are not bound to an adapter position keep zero offsets.
 */
package com.beldarel.noteapp.common.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps for a row of items: start before the first, end after the last, between in between.
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int start;
    private final int end;
    private final int between;

    public HorizontalItemDecoration(int start, int end, int between) {
        this.start = start;
        this.end = end;
        this.between = between;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // Only the first item gets a left inset; the gap between two items comes from the right
        // inset of the earlier one. With 3 items, start 16, end 16 and between 8 this gives
        // (16,8), (0,8) and (0,16); a single item gets (start, end).
        outRect.left = position == 0 ? start : 0;
        outRect.right = position == state.getItemCount() - 1 ? end : between;
    }
}
