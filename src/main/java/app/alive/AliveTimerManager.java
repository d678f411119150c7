/*
 * Advances a stored tick counter once a minute on the main thread and passes each tick to
 * listeners. start() posts a Runnable to a main-looper Handler, and the Runnable reposts itself
 * after every run. Each run calls advanceTick(), which reads the last tick from AppPrefs (or
 * starts a fresh one), bumps its count and time, and saves it back. notifyListeners() then hands
 * that saved info to every registered listener, and setting stopped ends the chain at the next
 * run.
 */
package app.alive;

import android.os.Handler;
import android.os.Looper;

import app.prefs.AppPrefs;

import com.beldarel.noteapp.common.alive.AliveRunningTimerTickInfo;

import java.util.HashMap;
import java.util.Map;

public class AliveTimerManager {

    /**
     * 1000 ms × 60 × 1 = 60000 ms, which is both the wait before the first tick and the gap
     * between later ticks.
     */
    public static final long TICK_INTERVAL_MS = 1000 * 60 * 1;

    public static AliveTimerManager instance;

    public Handler handler;
    public boolean stopped;
    /**
     * Keyed by hashCode(), so adding the same listener twice keeps one entry, and a second
     * listener with an equal hashCode() replaces the first.
     */
    public Map<Integer, AliveTickListener> listeners;

    public AliveTimerManager()
    {
        this.stopped = false;
        this.handler = new Handler(Looper.getMainLooper());
        this.listeners = new HashMap<>();
    }

    public static AliveTimerManager getInstance()
    {
        if (AliveTimerManager.instance == null) {
            AliveTimerManager.instance = new AliveTimerManager();
        }
        return AliveTimerManager.instance;
    }

    public AliveRunningTimerTickInfo loadTickInfo()
    {
        AliveRunningTimerTickInfo tickInfo = AppPrefs.getLastAliveTimerTick();
        if (tickInfo == null) {
            tickInfo = new AliveRunningTimerTickInfo();
        }
        return tickInfo;
    }

    public final void notifyListeners(AliveRunningTimerTickInfo tickInfo)
    {
        for (Integer key : this.listeners.keySet()) {
            AliveTickListener listener = this.listeners.get(key);
            listener.onTick(tickInfo);
        }
    }

    public final AliveRunningTimerTickInfo advanceTick()
    {
        AliveRunningTimerTickInfo runningTickInfo = this.loadTickInfo();
        // Counting continues from the stored tick, so a stored count of 41 becomes 42 here and is
        // saved before any listener sees it.
        runningTickInfo.setTickCount(runningTickInfo.getTickCount() + 1);
        runningTickInfo.setTickTimeMs(java.lang.System.currentTimeMillis());
        AppPrefs.setLastAliveTimerTick(runningTickInfo);
        return runningTickInfo;
    }

    public void addListener(AliveTickListener listener)
    {
        if (listener == null) {
            return;
        }
        int hash = listener.hashCode();
        this.listeners.put(hash, listener);
    }

    public void removeListener(AliveTickListener listener)
    {
        if (listener == null) {
            return;
        }
        int hash = listener.hashCode();
        this.listeners.remove(hash);
    }

    public void start()
    {
        // Ticks once per interval and reschedules itself until stopped.
        Runnable mTimer = new Runnable() {
            @Override
            public void run()
            {
                if (stopped) {
                    return;
                }
                AliveRunningTimerTickInfo tickInfo = advanceTick();
                notifyListeners(tickInfo);
                handler.postDelayed(this, TICK_INTERVAL_MS);
            }
        };

        // Each call to start() posts its own self-reposting chain, and all chains check the same
        // stopped flag.
        handler.postDelayed(mTimer, TICK_INTERVAL_MS);
    }
}
