/*
 * EditText that reports focus and selection changes to one SelectionListener. In lined mode it
 * draws a horizontal rule through each line slot and uses a gray text color. Focus changes and
 * TextView's onSelectionChanged both go through notifySelectionChanged, passing the focus state
 * with the selection bounds. setLined switches the mode and text color and schedules the redraw
 * that onDraw performs.
 */
package com.beldarel.noteapp.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ConvertUtils;
import com.beldarel.noteapp.R;

/**
 * 编辑文本框的装饰
 * 显示 默认 / 横线
 */
public class RecordEditText extends AppCompatEditText {

    public Paint paint;
    public boolean lined = false;
    /**
     * May be null. Every dispatch goes through notifySelectionChanged, which checks it first.
     */
    public SelectionListener selectionListener;

    public RecordEditText(@NonNull Context context) {
        super(context);
        initPaint();
    }

    public RecordEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RecordEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.common_hint_gray));
        paint.setStrokeWidth(ConvertUtils.dp2px(1));
        paint.setStyle(Paint.Style.FILL);
        // Installing this listener replaces any focus listener set earlier. A later
        // setOnFocusChangeListener call will stop these focus reports.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                RecordEditText self = (RecordEditText)view;
                // Both branches make the same call. The listener tells a gain from a loss of focus
                // by hasFocus.
                if (hasFocus) {
                    // 获得焦点
                    dispatchSelectionChanged(RecordEditText.this, hasFocus, getSelectionStart(), getSelectionEnd());
                } else {
                    // 失去焦点
                    dispatchSelectionChanged(RecordEditText.this, hasFocus, getSelectionStart(), getSelectionEnd());
                }
            }
        });
    }


    public static void dispatchSelectionChanged(RecordEditText editText, boolean hasFocus, int selStart, int selEnd) {
        editText.notifySelectionChanged(hasFocus, selStart, selEnd);
    }

    public final void notifySelectionChanged(boolean hasFocus, int selStart, int selEnd) {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(hasFocus, selStart, selEnd);
        }
    }

    public boolean isLined() {
        return lined;
    }

    /**
     * 设置线条
     *
     * @param lined 是否显示横线
     */
    public void setLined(boolean lined, int normalColor, int linedColor) {
        this.lined = lined;
        if (lined) {
            // A color of 0 means the default resource color is used, so fully transparent 0 cannot
            // be chosen through this method.
            if (linedColor != 0) {
                setTextColor(linedColor);
            } else {
                setTextColor(getResources().getColor(R.color.common_hint_gray));
            }
        } else {
            if (normalColor != 0) {
                setTextColor(normalColor);
            } else {
                setTextColor(getResources().getColor(R.color.common_content_editor));
            }
        }
        // postInvalidate schedules onDraw, which reads lined, and it may also be called off the UI
        // thread.
        postInvalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lined) {
        int height = getHeight();

        // 行高
        int lineHeight = getLineHeight();

        // 空格行数
        int lineCount = height / lineHeight + 1;

        // Example: a height of 100 and a line height of 40 give 3 slots, with rules at y = 20, 60
        // and 100 measured from the view's top. Each rule is as wide as the text on that layout
        // line, so an empty line gets a zero-length rule.
        int baseLine = lineHeight / 2;

        for (int i = 0; i < lineCount; i++) {
            // Each slot has its own try, so an index that fails in getLineBounds or getLineWidth
            // skips only that rule.
            try {
                Rect rect = new Rect();
                getLineBounds(i, rect);
                float lineWidth = getLayout().getLineWidth(i);
                float startX = rect.left;
                float startY = i * lineHeight + baseLine;
                float stopX = startX + lineWidth;
                float stopY = i * lineHeight + baseLine;
                canvas.drawLine(startX, startY, stopX, stopY, paint);
            } catch (Throwable e) {

                e.printStackTrace();
            }
        }
    }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Reports the current focus state together with the new bounds, so selection moves and
        // focus changes reach the same listener method.
        notifySelectionChanged(isFocused(), selStart, selEnd);
    }


    public interface SelectionListener {
        void onSelectionChanged(boolean hasFocus, int selStart, int selEnd);
    }

    public void setOnSelectionChangedListener(SelectionListener listener) {
        selectionListener = listener;
    }
}
