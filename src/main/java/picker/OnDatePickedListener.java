/*
 * Three callbacks from the date picker; only onTimeSelect also passes a view.
 */
package picker;

import android.view.View;

import java.util.Date;

/**
 * Told what the date picker does: confirmed (onTimeSelect), wheels moved (onTimeChanged), or
 * closed without a choice (onCancel).
 */
public interface OnDatePickedListener {
    void onTimeSelect(Date date, View v);

    void onTimeChanged(Date date);

    void onCancel();
}
