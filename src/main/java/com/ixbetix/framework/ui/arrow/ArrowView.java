/*
 * Draws a stroked chevron arrow inside a custom view, using settings read from XML attributes or
 * changed through setters. Every constructor runs initAttributes, which fills the type, gravity,
 * stroke width, color and direction fields. onDraw sets up the shared Paint, fits a centered
 * square into the padded area, rotates the view to the requested direction, and hands the square
 * to one of three drawing methods. Each drawing method draws a chevron that points right, with its
 * tip at the right edge and center height, and relies on the view rotation for other directions.
 */
package com.ixbetix.framework.ui.arrow;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixbetix.framework.R;

public class ArrowView extends View {

    public static final String TAG = "ArrowView";

    public static final int TYPE_NONE = 0;

    public static final int TYPE_DOUBLE = 1;

    public static final int TYPE_SINGLE = 2;

    /**
     * Selects the drawing method in onDraw; TYPE_NONE and any unknown value fall through to
     * drawGravityArrow.
     */
    public int arrowType = TYPE_NONE;

    public static final int GRAVITY_NONE = 1;

    public static final int GRAVITY_QUARTER = 2;

    public static final int GRAVITY_HALF = 3;

    public static final int DEFAULT_WIDTH = 2;

    /**
     * Read only by drawGravityArrow, to shift the chevron left by none, a quarter or half of the
     * square's width.
     */
    public int gravity = GRAVITY_NONE;

    public static final int DIRECTION_DOWN = 1;

    public static final int DIRECTION_UP = 2;

    public static final int DIRECTION_RIGHT = 3;

    public static final int DIRECTION_LEFT = 4;

    public int strokeWidth = 4;

    /**
     * Half the stroke width, kept inside the padding so the stroke, which is centered on the path,
     * is not clipped at the view edges.
     */
    public int inset = 2;

    public int strokeMagnitude = 1;

    /**
     * Created on the first onDraw and reused on later draws; color and stroke are reset on every
     * draw.
     */
    public Paint paint;

    public Context context;

    /**
     * Rebuilt on every onDraw; the drawing methods take it as a parameter rather than reading this
     * field.
     */
    public Rect bounds;

    public int arrowColor = ArrowView.DEFAULT_COLOR;

    public static final int DEFAULT_COLOR = Color.argb(255, 0xae, 0xae, 0xae);

    /**
     * Applied as a view rotation in onDraw, not in the path geometry.
     */
    public int arrowDirection = DIRECTION_DOWN;

    /**
     * With no attributes, initAttributes only stores the context, so the field defaults stay in
     * place.
     */
    public ArrowView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(21)
    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * Draws a right-pointing chevron plus a horizontal shaft across the full width at center
     * height.
     */
    public final void drawArrowWithLine(Canvas canvas, Paint paint, Rect bounds) {
        float lineStartX = bounds.centerX();
        float lineStartY = bounds.top;
        float lineEndX = bounds.right;
        float lineEndY = bounds.centerY();
        float lineSecondStartX = bounds.centerX();
        float lineSecondStartY = bounds.bottom;

        Path path = new Path();
        path.moveTo(lineStartX, lineStartY);
        path.lineTo(lineEndX, lineEndY);
        path.lineTo(lineSecondStartX, lineSecondStartY);
        canvas.drawPath(path, paint);
        canvas.drawLine(bounds.left, bounds.centerY(), bounds.right, bounds.centerY(), paint);
    }

    public final void drawDoubleArrow(Canvas canvas, Paint paint, Rect bounds) {
        // Half the square's width, so the second chevron's tip lands on the center line and its
        // arms on the left edge.
        int yOffsetNext = (bounds.right - bounds.left) / 2;

        // 用两个Path，第一个offset == 0， 第二个offset == yOffsetNext
        float lineStartX = bounds.centerX() - 0;
        float lineStartY = bounds.top;
        float lineEndX = bounds.right - 0;
        float lineEndY = bounds.centerY();
        float lineSecondStartX = bounds.centerX() - 0;
        float lineSecondStartY = bounds.bottom;
        Path path = new Path();
        path.moveTo(lineStartX, lineStartY);
        path.lineTo(lineEndX, lineEndY);
        path.lineTo(lineSecondStartX, lineSecondStartY);
        canvas.drawPath(path, paint);

        float lineStartXNext = bounds.centerX() - yOffsetNext;
        float lineStartYNext = bounds.top;
        float lineEndXNext = bounds.right - yOffsetNext;
        float lineEndYNext = bounds.centerY();
        float lineSecondStartXNext = bounds.centerX() - yOffsetNext;
        float lineSecondStartYNext = bounds.bottom;
        Path pathNext = new Path();
        pathNext.moveTo(lineStartXNext, lineStartYNext);
        pathNext.lineTo(lineEndXNext, lineEndYNext);
        pathNext.lineTo(lineSecondStartXNext, lineSecondStartYNext);
        canvas.drawPath(pathNext, paint);
    }

    /**
     * The chevron spans from center to right edge; gravity slides it left, e.g. a 56px square
     * gives offset 14 for QUARTER and 28 for HALF, putting the tip at the center.
     */
    public final void drawGravityArrow(Canvas canvas, Paint paint, Rect bounds) {
        int offset = 0;

        switch (gravity) {
            case GRAVITY_NONE:
                offset = 0;
                break;
            case GRAVITY_QUARTER:
                offset = (bounds.right - bounds.left) / 4;
                break;
            case GRAVITY_HALF:
                offset = (bounds.right - bounds.left) / 2;
                break;
        }

        float lineStartX = bounds.centerX() - offset;
        float lineStartY = bounds.top;
        float lineEndX = bounds.right - offset;
        float lineEndY = bounds.centerY();
        float lineSecondStartX = bounds.centerX() - offset;
        float lineSecondStartY = bounds.bottom;

        Path path = new Path();
        path.moveTo(lineStartX, lineStartY);
        path.lineTo(lineEndX, lineEndY);
        path.lineTo(lineSecondStartX, lineSecondStartY);
        canvas.drawPath(path, paint);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowView);
            arrowType = typedArray.getInt(R.styleable.ArrowView_arrowType, TYPE_NONE);
            gravity = typedArray.getInt(R.styleable.ArrowView_arrowNoDashGravity, GRAVITY_NONE);
            // 粗细逻辑
            strokeWidth = (int) typedArray.getDimensionPixelOffset(R.styleable.ArrowView_arrowWidth, 2);
            // An odd width is rounded down to even, e.g. 5 becomes 4, so inset is exactly half the
            // stroke.
            strokeWidth = strokeWidth % 2 == 0 ? strokeWidth : (strokeWidth - 1);
            inset = strokeWidth / 2;
            strokeMagnitude = (int) Math.sqrt(inset * inset);

            arrowColor = typedArray.getColor(R.styleable.ArrowView_arrowColor, DEFAULT_COLOR);
            arrowDirection = typedArray.getInt(R.styleable.ArrowView_arrowDirection, DIRECTION_DOWN);
            // The TypedArray must be recycled after all reads are done.
            typedArray.recycle();
        }
    }

    public int getArrowDirection() {
        return arrowDirection;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before layout has given the view a size.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (paint == null) {
            paint = new Paint();
        }
        paint.setColor(arrowColor);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);

        int left, right, top, bottom;
        // Example with no padding, inset 2 and a 100x60 view: left 2, top 2, right 98, bottom 58.
        left = getPaddingLeft() + inset;
        top = getPaddingTop() + inset;
        right = getWidth() - getPaddingRight() - inset;
        bottom = getHeight() - getPaddingBottom() - inset;
        int width = (right - left);
        int height = (bottom - top);
        boolean isSquare = width == height;
        boolean isHorizontal = width > height;
        if (isSquare) {
            bounds = new Rect(left, top, right, bottom);
        } else {
            if (isHorizontal) {
                // Continuing the example, width 96 and height 56 give offsetX 20, so left 22 and
                // right 78 form a 56x56 square; an odd difference leaves the sides one pixel
                // apart.
                int offsetX = (width - height) / 2;
                left = left + offsetX;
                right = right - offsetX;
            } else {
                int offsetY = (height - width) / 2;
                top = top + offsetY;
                bottom = bottom - offsetY;
            }
            bounds = new Rect(left, top, right, bottom);
        }
        // The drawing methods only draw a right-pointing arrow, so RIGHT needs no rotation and
        // DOWN turns it 90 degrees clockwise; an unknown value leaves the current rotation
        // unchanged.
        switch (arrowDirection) {
            case DIRECTION_DOWN:
                setRotation(90);
                break;
            case DIRECTION_UP:
                setRotation(-90);
                break;
            case DIRECTION_RIGHT:
                setRotation(0);
                break;
            case DIRECTION_LEFT:
                setRotation(180);
                break;
        }
        switch (arrowType) {
            case TYPE_DOUBLE:
                drawDoubleArrow(canvas, paint, bounds);
                break;
            case TYPE_SINGLE:
                drawArrowWithLine(canvas, paint, bounds);
                break;
            default:
                drawGravityArrow(canvas, paint, bounds);
                break;
        }
    }

    /**
     * invalidate must be called on the UI thread.
     */
    public void setArrowColor(int arrowColor) {
        this.arrowColor = arrowColor;
        invalidate();
    }

    /**
     * postInvalidate can be called from any thread; the new rotation is applied on the next
     * onDraw.
     */
    public void setArrowDirection(int arrowDirection) {
        this.arrowDirection = arrowDirection;
        postInvalidate();
    }
}
