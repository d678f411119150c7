/*
 * Inflates a panel of insert tools into itself and reports taps through OnFunctionClickListener.
 * The panel starts GONE, and show() makes it visible. Each tool tap hides the panel before calling
 * the listener, so a listener that calls show() again is not undone afterwards. With no listener
 * set, taps only hide the panel.
 */
package com.beldarel.noteapp.m05_editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldarel.noteapp.databinding.ViewEditorInputFloatingToolsBinding;

/**
 * The editor's floating insert panel: current time, alarm, location, and a hide button. Hidden
 * until shown; picking a tool hides it again.
 */
public class InputFloatingToolsView extends FrameLayout {

    /**
     * Receiver for the three tool taps; the hide button reports nothing through it.
     */
    public interface OnFunctionClickListener {
        void onInsertTime();

        void onInsertAlarm();

        void onInsertLocation();
    }

    private OnFunctionClickListener onFunctionClickListener;

    public InputFloatingToolsView(@NonNull Context context) {
        this(context, null);
    }

    public InputFloatingToolsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewEditorInputFloatingToolsBinding binding = ViewEditorInputFloatingToolsBinding.inflate(LayoutInflater.from(context), this, true);
        binding.llInsertTime.setOnClickListener(v -> {
            hide();
            if (onFunctionClickListener != null) {
                onFunctionClickListener.onInsertTime();
            }
        });
        binding.llInsertAlarm.setOnClickListener(v -> {
            hide();
            if (onFunctionClickListener != null) {
                onFunctionClickListener.onInsertAlarm();
            }
        });
        binding.llInsertLocation.setOnClickListener(v -> {
            hide();
            if (onFunctionClickListener != null) {
                onFunctionClickListener.onInsertLocation();
            }
        });
        binding.tvHideButton.setOnClickListener(v -> hide());
        setVisibility(View.GONE);
    }

    public boolean isShowing() {
        // Only VISIBLE counts as showing; INVISIBLE set from outside reads as hidden just like
        // GONE.
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public OnFunctionClickListener getOnFunctionClickListener() {
        return onFunctionClickListener;
    }

    public void setOnFunctionClickListener(OnFunctionClickListener onFunctionClickListener) {
        // Replaces any earlier listener; passing null makes every tool tap hide-only.
        this.onFunctionClickListener = onFunctionClickListener;
    }
}
