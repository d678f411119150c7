/*
 * Callback that AliveTimerManager invokes with the info of each periodic tick.
 */
package app.alive;

import com.beldarel.noteapp.common.alive.AliveRunningTimerTickInfo;

public interface AliveTickListener {
    public void onTick(AliveRunningTimerTickInfo tickInfo);
}
