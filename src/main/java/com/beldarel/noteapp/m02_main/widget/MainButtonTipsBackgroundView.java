/*
 * Draws a speech-bubble shape: a rounded rectangle with a small downward triangle centred under
 * its bottom edge. Both parts are filled by one shared Paint that carries a drop shadow. Every
 * constructor runs initPaint, so the Paint exists before setColorResId or onDraw use it. onDraw
 * recomputes all geometry from the current size on each pass.
 */
package com.beldarel.noteapp.m02_main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.beldarel.noteapp.R;

public class MainButtonTipsBackgroundView extends AppCompatImageView {

    public static final int SHADOW_RADIUS = ConvertUtils.dp2px(1.5f);
    public static final int CORNER_RADIUS = ConvertUtils.dp2px(16f);
    public static final int ARROW_WIDTH = ConvertUtils.dp2px(24f);
    public static final int ARROW_HEIGHT = ConvertUtils.dp2px(10f);

    public Paint paint;

    public MainButtonTipsBackgroundView(@NonNull Context context) {
        super(context);
        initPaint();
    }

    public MainButtonTipsBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MainButtonTipsBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Initialize paint
     */
    private void initPaint() {
        // The Paint must exist before setColorResId runs on the next line, since that method
        // writes its colour straight into it.
        paint = new Paint();
        setColorResId(R.color.label_cyan_foreground);
        // The shadow blurs by SHADOW_RADIUS and is shifted straight down by twice that, so it
        // reaches 3 × SHADOW_RADIUS below the shape; the bottom inset in onDraw leaves exactly
        // that room.
        paint.setShadowLayer(SHADOW_RADIUS, 0, 2 * SHADOW_RADIUS, getResources().getColor(R.color.common_divider_gray));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout, getWidth and getHeight are 0, which would give a negative right edge, so
        // nothing is drawn until the view has been laid out.
        if (!isLaidOut()) {
            return;
        }
        int left = SHADOW_RADIUS;
        int top = SHADOW_RADIUS;
        int right = getWidth() - SHADOW_RADIUS;
        // leave room below the box for the arrow and the downward shadow offset
        int bottom = getHeight() - ARROW_HEIGHT - 3 * SHADOW_RADIUS;
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rectF, CORNER_RADIUS, CORNER_RADIUS, paint);
        Path path = new Path();
        path.moveTo(rectF.centerX() - ARROW_WIDTH / 2, rectF.bottom);
        // The tip lands at getHeight() − 3 × SHADOW_RADIUS, leaving space below it for the
        // shadow's blur plus its downward shift.
        path.lineTo(rectF.centerX(), rectF.bottom + ARROW_HEIGHT);
        path.lineTo(rectF.centerX() + ARROW_WIDTH / 2, rectF.bottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * 设置背景色
     *
     * @param colorResId 要设置的颜色
     */
    public void setColorResId(@ColorRes int colorResId) {
        // postInvalidate schedules a redraw, so a colour change made while the view is showing
        // appears on the next frame.
        paint.setColor(getResources().getColor(colorResId));
        postInvalidate();
    }
}
