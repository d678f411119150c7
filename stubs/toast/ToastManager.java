// Stand-in for the toast library (ToastUtils): shows each text as a real android.widget.Toast
// drawn with the style's colours, corner radius, text size and paddings, on the main thread.
package toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import toaststyle.BaseToastStyle;

/**
 * Keeps init's application and style and setGravity's position in static fields that every toast
 * reads, so init must run before showRes or showText.
 */
public class ToastManager {
    private static Application application;
    private static BaseToastStyle style;
    private static int gravity = Gravity.BOTTOM;
    private static int xOffset;
    private static int yOffset;

    public static void init(Application app, BaseToastStyle toastStyle) {
        application = app;
        style = toastStyle;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void showRes(int resId) {
        showText(application.getString(resId));
    }

    public static void showText(final String text) {
        // Like the library, an empty text shows nothing.
        if (text == null || text.isEmpty()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
        }
    }

    private static void show(String text) {
        TextView view = new TextView(application);
        view.setText(text);
        view.setTextColor(style.getTextColor());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        view.setPadding(style.getPaddingStart(), style.getPaddingTop(), style.getPaddingStart(), style.getPaddingTop());
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(style.getCornerRadius());
        view.setBackground(background);
        Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
