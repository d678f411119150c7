/*
 * Runs the wheel tasks' requests on the handler's thread: MSG_INVALIDATE redraws the wheel,
 * MSG_FLING starts its fling smooth scroll, and MSG_STOP_SCROLL reports the selected item. Other
 * codes are ignored.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelHandler extends Handler {
    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_FLING = 2000;
    public static final int MSG_STOP_SCROLL = 3000;
    public final WheelView wheelView;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it.
     */
    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INVALIDATE: // 1000
                wheelView.invalidate();
                break;
            case MSG_FLING: // 2000
                this.wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case MSG_STOP_SCROLL: // 3000
                this.wheelView.onItemSelected();
                break;
            default:
                break;
        }
    }
}
