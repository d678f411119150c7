/*
 * A tick record with an int count and a long time value. @Keep stops it from being removed when
 * the code is minified.
 */
package com.beldarel.noteapp.common.alive;

import androidx.annotation.Keep;

@Keep
public class AliveRunningTimerTickInfo {
    private int tickCount;
    private long tickTimeMs;

    public int getTickCount() {
        return tickCount;
    }

    public long getTickTimeMs() {
        return tickTimeMs;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    public void setTickTimeMs(long tickTimeMs) {
        this.tickTimeMs = tickTimeMs;
    }

}
