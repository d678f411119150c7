/*
 * Adapts AndroidX lifecycle events into one callback per event, each given the badge id fixed at
 * construction, so a subclass can look up its badge registration by that id instead of holding the
 * entry itself. Subclasses must implement the six concrete-event callbacks, while ON_ANY goes to a
 * no-op default they may override.
 */
package com.beldarel.noteapp.common.badge;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BadgeLifecycleObserver implements LifecycleEventObserver {

    /**
     * Id passed to every callback; callers use it as the key into the badge registry.
     */
    public int badgeId;

    public BadgeLifecycleObserver(int id) {
        this.badgeId = id;
    }

    public int getBadgeId() {
        return badgeId;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Each event maps to exactly one callback and then breaks, so a subclass never gets two
        // calls for one event.
        switch (event) {
            case ON_CREATE:
                onCreateEvent(badgeId);
                break;
            case ON_START:
                onStartEvent(badgeId);
                break;
            case ON_RESUME:
                onResumeEvent(badgeId);
                break;
            case ON_PAUSE:
                onPauseEvent(badgeId);
                break;
            case ON_STOP:
                onStopEvent(badgeId);
                break;
            case ON_DESTROY:
                onDestroyEvent(badgeId);
                break;
            case ON_ANY:
                onAnyEvent(badgeId);
                break;
        }
    }

    public void onAnyEvent(int id) {
    }

    public abstract void onCreateEvent(int id);

    public abstract void onStartEvent(int id);

    public abstract void onResumeEvent(int id);

    public abstract void onPauseEvent(int id);

    public abstract void onStopEvent(int id);

    public abstract void onDestroyEvent(int id);
}
