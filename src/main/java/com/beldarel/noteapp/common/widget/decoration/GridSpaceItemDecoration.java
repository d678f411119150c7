/*
 * Computes per-item offsets for a grid in which every item takes one span, deriving each item's
 * column from position % spanCount. Horizontal insets are shared between neighbours so every
 * column gets the same width. Vertical gaps go above every row after the first, and optionally
 * above the first row and below the last.
 */
package com.beldarel.noteapp.common.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: rowSpace between rows, colSpace between columns.
 * Optionally the same gaps on the outer left/right edges, above the first row and below the
 * last row.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpace;
    private final int colSpace;
    private final boolean includeEdge;
    private final boolean includeTop;
    private final boolean includeBottom;

    public GridSpaceItemDecoration(int spanCount, int rowSpace, int colSpace) {
        this(spanCount, rowSpace, colSpace, false, false, false);
    }

    public GridSpaceItemDecoration(int spanCount, int rowSpace, int colSpace,
                                   boolean includeEdge, boolean includeTop, boolean includeBottom) {
        this.spanCount = spanCount;
        this.rowSpace = rowSpace;
        this.colSpace = colSpace;
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
        this.includeBottom = includeBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION (-1) marks views not tied to an adapter position; they keep zero offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // Edge mode: each column's left plus right sums to colSpace. With spanCount 3 and
            // colSpace 30 the columns get (30,10), (20,20) and (10,30), so every gap and both
            // outer edges are 30.
            outRect.left = colSpace - column * colSpace / spanCount;
            outRect.right = (column + 1) * colSpace / spanCount;
        } else {
            // No outer edges: with spanCount 3 and colSpace 30 the columns get (0,20), (10,10) and
            // (20,0); each inner gap is still 30.
            outRect.left = column * colSpace / spanCount;
            outRect.right = colSpace - (column + 1) * colSpace / spanCount;
        }
        if (position >= spanCount) {
            outRect.top = rowSpace;
        } else if (includeTop) {
            outRect.top = rowSpace;
        }
        int itemCount = state.getItemCount();
        // Index of the first item in the last row: 7 items over 3 spans give 6, and 6 items give
        // 3.
        int lastRowStart = itemCount - 1 - (itemCount - 1) % spanCount;
        if (includeBottom && position >= lastRowStart) {
            outRect.bottom = rowSpace;
        }
    }
}
