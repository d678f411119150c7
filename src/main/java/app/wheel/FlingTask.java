/*
 * Drives one fling of the picker wheel. Each run moves the wheel's total scroll by a hundredth of
 * the current velocity, truncated, slows the velocity by 20 toward zero, and asks the handler to
 * redraw. The first run clamps the initial velocity to ±2000. Once |velocity| is 20 or less, the
 * task cancels the wheel's future and posts MSG_FLING so the handler calls smoothScroll.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    public final WheelView wheelView;
    public final float initialVelocity;
    public float velocity;

    public FlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.initialVelocity = velocityY;
        // Marks the velocity as not yet derived from the initial fling velocity
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (this.velocity == Integer.MAX_VALUE) {
            if (Math.abs(this.initialVelocity) > 2000.0f) {
                this.velocity = (float) (this.initialVelocity > 0f ? 2000 : -2000);
            } else {
                this.velocity = this.initialVelocity;
            }
        }
        if (Math.abs(this.velocity) >= 0.0f && Math.abs(this.velocity) <= 20.0f) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_FLING);
        } else {
            // A positive velocity lowers totalScrollY. Example: an initial 3000 clamps to 2000,
            // giving steps of 20, 19, 19 and so on as the velocity drops by 20 each run.
            int step = (int) (this.velocity / 100.0f);
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - (float) step);
            if (!this.wheelView.isLoop()) {
                float itemHeight = this.wheelView.getItemHeight();
                float top = -this.wheelView.getInitPosition() * itemHeight;
                float bottom = ((float) (this.wheelView.getItemsCount() - 1) - this.wheelView.getInitPosition()) * itemHeight;
                if (((double) this.wheelView.getTotalScrollY()) - ((double) itemHeight) * 0.25d < ((double) top)) {
                    top = (float) ((double) this.wheelView.getTotalScrollY() + ((double) step));
                } else if (((double) this.wheelView.getTotalScrollY()) + ((double) itemHeight) * 0.25d > ((double) bottom)) {
                    bottom = (float) ((double) this.wheelView.getTotalScrollY() + ((double) step));
                }
                // Hitting an end of a non-looping wheel clamps the scroll there and sets the
                // velocity to ±40, which the decay below cuts to ±20, so the next run ends the
                // fling.
                if (this.wheelView.getTotalScrollY() <= top) {
                    this.velocity = 40.0f;
                    this.wheelView.setTotalScrollY((int) top);
                } else if (this.wheelView.getTotalScrollY() >= bottom) {
                    this.wheelView.setTotalScrollY((int) bottom);
                    this.velocity = -40.0f;
                }
            }
            if (this.velocity < 0.0f) {
                this.velocity += 20.0f;
            } else {
                this.velocity -= 20.0f;
            }
            this.wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_INVALIDATE);
        }
    }
}
