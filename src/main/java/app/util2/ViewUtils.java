/*
 * EditText helpers. bindClearButton shows a button only while the field has text, clears the field
 * on click and forwards watcher events to an optional listener. bindEnableOnText enables a button
 * only while the field has text. applyEditable switches a field between editable and read-only.
 * When read-only, the field is either disabled or stays enabled and selectable with no key
 * listener.
 */
package app.util2;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.util.KeyboardUtils;

public class ViewUtils {
    public static void bindClearButton(@NonNull EditText text, @NonNull View button, @Nullable TextWatcher listener) {
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility changes only on a text change, so the button keeps its starting state
                // until the first edit.
                if (s.length() > 0) {
                    button.setVisibility(View.VISIBLE);
                } else {
                    button.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }
        });

        button.setClickable(true);
        button.setFocusable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which hides the button and notifies the
                // listener.
                text.setText("");
            }
        });
    }

    /**
     * 控制按钮使能
     */
    public static void bindEnableOnText(@NonNull EditText text, @NonNull View button) {
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only on edits, so the button's enabled state before the first edit is left
                // to the caller.
                button.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void setEditable(EditText text, boolean editable) {
        // colored true keeps the field enabled when it becomes read-only.
        applyEditable(text, editable, true);
    }

    public static void applyEditable(EditText editText, boolean editable, boolean colored) {
        if (editable) {
            editText.setEnabled(true);
            editText.setFocusable(true);
            // A new TextKeyListener restores typing after the read-only branch set the key
            // listener to null.
            editText.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
            editText.setTextIsSelectable(true);
        } else {
            KeyboardUtils.hideSoftInput(editText); //强制隐藏键盘
            editText.clearFocus();
            // colored false disables the view. true keeps it enabled with a null key listener, so
            // it accepts no input while its text stays selectable.
            if (!colored) {
                editText.setEnabled(false);
            } else {
                editText.setEnabled(true);
                editText.setKeyListener(null);
                editText.setTextIsSelectable(true);
            }
        }
    }
}
