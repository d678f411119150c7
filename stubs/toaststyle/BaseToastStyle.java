// Stand-in for the toast library's style base class (ToastUtils' BaseToastStyle): the look of every
// toast ToastManager shows, given by the subclass's getters.
package toaststyle;

import android.content.Context;
import android.util.TypedValue;

public abstract class BaseToastStyle {
    private final Context context;

    public BaseToastStyle(Context context) {
        this.context = context;
    }

    public abstract int getBackgroundColor();

    public abstract int getTextColor();

    public abstract int getCornerRadius();

    public abstract float getTextSize();

    public abstract int getPaddingStart();

    public abstract int getPaddingTop();

    /** dp to pixels on this device. */
    protected int toPixels(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
