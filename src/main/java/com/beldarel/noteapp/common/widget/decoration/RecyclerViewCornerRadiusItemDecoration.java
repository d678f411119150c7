/*
 * Clips a RecyclerView's drawing to a rounded rectangle whose four corners can each have their own
 * radius. The radii are given in dp and turned into pixels once, at construction. A one-shot
 * global-layout listener builds the first clip rectangle and rounded path from the measured size.
 * After that, onDraw rebuilds them whenever the view's width or height no longer matches, then
 * clips the canvas it is handed.
 */
package com.beldarel.noteapp.common.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class RecyclerViewCornerRadiusItemDecoration extends RecyclerView.ItemDecoration {

    public static final String TAG = "RecyclerViewCornerRadius";

    /**
     * Both are set together by rebuildClip; rect records the size the current path was built for,
     * and onDraw compares it against the view.
     */
    private RectF rect;
    private Path path;

    /**
     * Corner radii in pixels, converted from the dp arguments; a value of 0 leaves that corner
     * square.
     */
    private int topLeftRadius = 0;
    private int topRightRadius = 0;
    private int bottomLeftRadius = 0;
    private int bottomRightRadius = 0;

    public RecyclerViewCornerRadiusItemDecoration(RecyclerView recyclerView) {
        this(recyclerView, 0, 0, 0, 0);
    }

    /**
     * One dp value is used for all four corners, so 8 gives every corner an 8dp radius.
     */
    public RecyclerViewCornerRadiusItemDecoration(RecyclerView recyclerView, int radiusDp) {
        this(recyclerView, radiusDp, radiusDp, radiusDp, radiusDp);
    }

    public RecyclerViewCornerRadiusItemDecoration(final RecyclerView recyclerView, int topLeftRadiusDp, int topRightRadiusDp, int bottomLeftRadiusDp, int bottomRightRadiusDp) {
        this.topLeftRadius = ConvertUtils.dp2px(topLeftRadiusDp);
        this.topRightRadius = ConvertUtils.dp2px(topRightRadiusDp);
        this.bottomLeftRadius = ConvertUtils.dp2px(bottomLeftRadiusDp);
        this.bottomRightRadius = ConvertUtils.dp2px(bottomRightRadiusDp);
        // The clip shape needs the measured size, so it is built on the first global layout. The
        // listener then removes itself, and onDraw rebuilds the shape when the size changes.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rebuildClip(recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight());
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Example: after a rotation the view goes from 1080x600 to 2340x600. The width differs, so
        // the path is rebuilt for the new size before clipping.
        if (rect.width() != parent.getWidth() || rect.height() != parent.getHeight()) {
            rebuildClip(parent.getWidth(), parent.getHeight());
        }
        canvas.clipRect(rect);
        // From API 28, expanding region operations such as REPLACE are rejected, so the plain
        // intersecting clipPath is used there. Older releases pass REPLACE, which swaps the clip
        // for the path instead of intersecting it with rect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(path);
        } else {
            canvas.clipPath(path, Region.Op.REPLACE);
        }
    }

    /**
     * Allocates a fresh RectF and Path on every call. Each radius is listed twice because
     * addRoundRect takes an x and a y radius per corner, which makes every corner circular.
     */
    private void rebuildClip(int width, int height) {
        rect = new RectF(0, 0, width, height);
        path = new Path();
        // radii order expected by Path: top-left, top-right, bottom-right, bottom-left
        path.addRoundRect(rect, new float[]{
                        topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius},
                Path.Direction.CCW);
    }
}
