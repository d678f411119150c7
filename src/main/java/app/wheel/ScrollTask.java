/*
 * Animates the wheel toward a target offset. Each run moves totalScrollY by a tenth of the
 * remaining distance, truncated but at least one pixel in its direction, and posts a redraw. When
 * at most one pixel remains, or a non-looping wheel would reach an end, the task cancels the
 * wheel's future and posts MSG_STOP_SCROLL so the handler calls onItemSelected.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class ScrollTask extends TimerTask {
    public final WheelView wheelView;
    public int offset;
    public int remainingOffset;
    public int step;

    public ScrollTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.offset = offset;
        // Integer.MAX_VALUE marks that the first run has not yet copied offset.
        this.remainingOffset = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (this.remainingOffset == Integer.MAX_VALUE) {
            this.remainingOffset = this.offset;
        }
        // Example: an offset of 25 gives steps of 2, 2, 2 and so on, then single pixels once the
        // tenth truncates to 0.
        this.step = (int) (this.remainingOffset * 0.1F);
        if (this.step == 0) {
            if (this.remainingOffset < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }

        if (Math.abs(this.remainingOffset) <= 1) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_STOP_SCROLL);
        } else {
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() + this.step);
            if (!this.wheelView.isLoop()) {
                float itemHeight = this.wheelView.getItemHeight();
                float minValue = (float) ((double) (-this.wheelView.getInitPosition()) * (double) itemHeight);
                float maxValue = (float) ((double) ((float) (this.wheelView.getItemsCount() - 1) - this.wheelView.getInitPosition()) * (double) itemHeight);
                if ((double) this.wheelView.getTotalScrollY() <= (double) minValue || (double) this.wheelView.getTotalScrollY() >= (double) maxValue) {
                    // The step is undone so the wheel stays inside the end it touched.
                    this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - this.step);
                    this.wheelView.cancelFuture();
                    this.wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_STOP_SCROLL);
                    return;
                }
            }
            this.wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_INVALIDATE);
            this.remainingOffset -= this.step;
        }
    }
}
