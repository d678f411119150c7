// Stand-in for contrarywind WheelView (com.contrarywind.view.WheelView): a vertical wheel of adapter items with
// the centred one between two divider lines. Drag moves it; fling and snap run the app's FlingTask and ScrollTask
// on a timer, which report back through the view's WheelHandler.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.wheel.FlingTask;
import app.wheel.ScrollTask;
import app.wheel.WheelHandler;

public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    /**
     * One daemon thread is shared by every wheel in this stub, while the library gives each
     * WheelView its own single-thread scheduled executor.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WheelView");
        thread.setDaemon(true);
        return thread;
    });

    private final WheelHandler handler;
    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScheduledFuture<?> mFuture;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean isCenterLabel = true;
    private boolean isLoop = true;
    private boolean isAlphaGradient;
    private int itemsVisibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private float textSize;
    private float itemHeight;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private int gravity = Gravity.CENTER;
    private int initPosition;
    private float totalScrollY;
    private float previousY;
    private long downTime;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // In this stub attrs goes only to View, while the library also reads its own wheel
        // attributes from it, such as gravity, colours and text size.
        super(context, attrs);
        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                mFuture = EXECUTOR.scheduleWithFixedDelay(new FlingTask(WheelView.this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
        setTextSize(20);
    }

    /* ---------- setup ---------- */

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** true: the label shows only beside the centred item; false: after every item. */
    public void isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setAlphaGradient(boolean alphaGradient) {
        isAlphaGradient = alphaGradient;
    }

    public void setItemsVisibleCount(int visibleCount) {
        // This stub only rounds an even count up to odd, while the library also adds two to the
        // count for the partly shown rows at the top and bottom.
        itemsVisibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // This stub takes any value, zero included, while the library ignores zero and keeps the
        // multiplier between 1.0 and 4.0.
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        measureItemHeight();
    }

    /** Text size in dp. */
    public final void setTextSize(float size) {
        if (size <= 0) return;
        textSize = size * getResources().getDisplayMetrics().density;
        measureItemHeight();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final void setCurrentItem(int currentItem) {
        cancelFuture();
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    /** The adapter index of the centred item. */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) return 0;
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return isLoop ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
    }

    private void measureItemHeight() {
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        itemHeight = lineSpacingMultiplier * Math.max(textSize, metrics.descent - metrics.ascent);
        requestLayout();
        invalidate();
    }

    /* ---------- used by FlingTask, ScrollTask and WheelHandler ---------- */

    public void cancelFuture() {
        if (mFuture != null && !mFuture.isCancelled()) {
            mFuture.cancel(true);
            mFuture = null;
        }
    }

    @Override
    public WheelHandler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        return isLoop;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    /** Snaps to the nearest item. */
    public void smoothScroll(ACTION action) {
        // This stub ignores the action, so every call snaps to the nearest item. The library works
        // out the snap offset from the scroll position only for FLING and DAGGLE, and for CLICK it
        // uses the offset the tap set.
        smoothScrollBy(0);
    }

    private void smoothScrollBy(int items) {
        cancelFuture();
        if (itemHeight == 0) return;
        float target = (Math.round(totalScrollY / itemHeight) + items) * itemHeight;
        mFuture = EXECUTOR.scheduleWithFixedDelay(new ScrollTask(this, (int) (target - totalScrollY)), 0, 10, TimeUnit.MILLISECONDS);
    }

    public final void onItemSelected() {
        // This stub calls the listener at once, while the library posts the call with a short
        // delay.
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(getCurrentItem());
    }

    /* ---------- measuring, drawing, touch ---------- */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * itemsVisibleCount);
        super.onMeasure(widthMeasureSpec, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private String text(int index, boolean centre) {
        Object item = adapter.getItem(index);
        String text = item == null ? "" : item.toString();
        return label == null || (isCenterLabel && !centre) ? text : text + label;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) return;
        float centerY = getHeight() / 2f;
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        int half = getHeight() / (int) itemHeight / 2 + 1;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = -half; i <= half + 1; i++) {
            int index = initPosition + change + i;
            if (isLoop) index = Math.floorMod(index, count);
            else if (index < 0 || index >= count) continue;
            float y = centerY + i * itemHeight - offset;
            boolean centre = Math.abs(y - centerY) < itemHeight / 2;
            paint.setColor(centre ? textColorCenter : textColorOut);
            if (isAlphaGradient) {
                paint.setAlpha((int) (255 * Math.max(0f, 1f - Math.abs(y - centerY) / (half * itemHeight))));
            }
            String text = text(index, centre);
            float width = paint.measureText(text);
            float x = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? getPaddingLeft()
                    : (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? getWidth() - getPaddingRight() - width
                    : (getWidth() - width) / 2;
            canvas.drawText(text, x, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
        paint.setColor(dividerColor);
        float top = centerY - itemHeight / 2, bottom = centerY + itemHeight / 2;
        if (dividerType == DividerType.CIRCLE) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2f, centerY, itemHeight / 2, paint);
            paint.setStyle(Paint.Style.FILL);
        } else {
            float left = 0, right = getWidth();
            if (dividerType == DividerType.WRAP) {
                float width = paint.measureText(text(getCurrentItem(), true)) + 2 * textSize;
                left = (getWidth() - width) / 2;
                right = left + width;
            }
            canvas.drawLine(left, top, right, top, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getRawY();
                downTime = System.currentTimeMillis();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += previousY - event.getRawY();
                previousY = event.getRawY();
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                if (System.currentTimeMillis() - downTime < 120) {
                    // a tap: bring the tapped item to the centre
                    int items = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    if (!isLoop) items = Math.max(-getCurrentItem(), Math.min(getItemsCount() - 1 - getCurrentItem(), items));
                    smoothScrollBy(items);
                } else {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
        }
        return true;
    }
}
