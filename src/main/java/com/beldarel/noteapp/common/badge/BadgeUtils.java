/*
 * Keeps a process-wide registry of badges bound to views and refreshes them from stored click
 * flags. bind creates an entry with a new id, attaches a BadgeView once the host view is in a
 * window, and registers a lifecycle observer that refreshes on create and resume and disposes on
 * pause. onBadgeClicked and onBadgeReset set or clear a per-trigger flag, then refresh every entry
 * that lists that trigger. updateBadge hides an entry's badge once all of its triggers have been
 * clicked.
 */
package com.beldarel.noteapp.common.badge;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import storage.SpUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BadgeUtils {

    /**
     * Starts at 0, so incrementAndGet gives the first entry id 1 and each later bind the next
     * integer.
     */
    public static AtomicInteger idCounter = new AtomicInteger();
    public static List<BadgeEntry> entries = new ArrayList<>();

    public static class BadgeEntry {
        public int id;
        /**
         * The entry holds the lifecycle and both views only through weak references, so get() may
         * return null once they are collected.
         */
        public WeakReference<Lifecycle> lifecycle;
        public WeakReference<View> view;
        public WeakReference<BadgeView> badgeView;
        public BadgeOptions options;
        /**
         * Ids of the views whose clicks count toward hiding this badge; both refresh and click
         * handling iterate this array.
         */
        public int[] triggerIds;
    }

    /**
     * 根据id获取BadgeEntry
     */
    public static BadgeEntry getEntry(int id) {
        return findEntry(id);
    }

    /**
     * 释放badgeview（当前为空实现）
     */
    public static void dispose(BadgeEntry entry) {
        onDispose(entry);
    }

    /**
     * 刷新badgeview
     */
    public static void refresh(BadgeEntry entry) {
        updateBadge(entry);
    }

    /**
     * 对View的badgeview封装
     * @param options badgeView的样式属性
     * @param triggerIds 点击view的id
     */
    public static void bind(final Lifecycle lifecycle, View attachView, final BadgeOptions options, final int[] triggerIds) {
        BadgeEntry badgeEntry = new BadgeEntry();
        badgeEntry.id = idCounter.incrementAndGet();
        badgeEntry.lifecycle = new WeakReference<Lifecycle>(lifecycle);
        badgeEntry.view = new WeakReference<View>(attachView);
        badgeEntry.options = options;
        badgeEntry.triggerIds = triggerIds;
        // The badge can only be created once the host view is attached, so creation and observer
        // registration happen in this callback, which removes itself so it runs once.
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                badgeEntry.badgeView = new WeakReference<BadgeView>(BadgeView.attachTo(v, options));
                lifecycle.addObserver(new BadgeLifecycleObserver(badgeEntry.id) {
                    @Override
                    public void onCreateEvent(int id) {
                        BadgeUtils.refresh(BadgeUtils.getEntry(id));
                    }

                    @Override
                    public void onStartEvent(int id) {
                        BadgeEntry entry = BadgeUtils.getEntry(id);
                    }

                    @Override
                    public void onResumeEvent(int id) {
                        BadgeUtils.refresh(BadgeUtils.getEntry(id));
                    }

                    @Override
                    public void onPauseEvent(int id) {
                        BadgeUtils.dispose(BadgeUtils.getEntry(id));
                    }

                    @Override
                    public void onStopEvent(int id) {
                        BadgeEntry entry = BadgeUtils.getEntry(id);

                    }

                    @Override
                    public void onDestroyEvent(int id) {
                        BadgeEntry entry = BadgeUtils.getEntry(id);

                    }
                });
                // When the host is already attached, this listener runs before entries.add below.
                // Lifecycle events replayed by addObserver then find no entry, and updateBadge
                // returns on null. This direct refresh uses the local entry instead.
                BadgeUtils.refresh(badgeEntry);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        if (attachView.isAttachedToWindow()) {
            listener.onViewAttachedToWindow(attachView);
        } else {
            attachView.addOnAttachStateChangeListener(listener);
        }
        entries.add(badgeEntry);
    }

    /**
     * 使用默认的样式
     * @param triggerIds 点击view的id
     */
    public static void bindDefault(Lifecycle lifecycle, View attachView, final int[] triggerIds) {
        bind(lifecycle, attachView, BadgeOptions.create(), triggerIds);
    }

    public static void onDispose(BadgeEntry entry) {

    }

    public static void onBadgeClicked(int triggerId) {
        // The flag key is the prefix plus the trigger id, for example BADGE_CLICK_ONCE_7 for
        // trigger 7; onBadgeReset removes the same key.
        SpUtils.setFlag("BADGE_CLICK_ONCE_" + triggerId);
        for (BadgeEntry entry : entries) {
            for (int i : entry.triggerIds) {
                if (i == triggerId) {
                    updateBadge(entry);
                    // Stops at the first match, so an entry that lists the id twice is refreshed
                    // only once.
                    break;
                }
            }
        }
    }

    public static BadgeEntry findEntry(int entryId) {
        for (BadgeEntry entry : entries) {
            if (entry.id == entryId) {
                return entry;
            }
        }
        return null;
    }

    public static void onBadgeReset(int triggerId) {
        SpUtils.removeFlag("BADGE_CLICK_ONCE_" + triggerId);
        for (BadgeEntry entry : entries) {
            for (int i : entry.triggerIds) {
                if (i == triggerId) {
                    updateBadge(entry);
                    break;
                }
            }
        }
    }

    public static void updateBadge(BadgeEntry entry) {
        if (entry == null) {
            return;
        }
        try {
            if (entry.options.getDisplayMode() == BadgeOptions.MODE_TEXT) {
                //检查是否所有的view都已点击
                boolean allClicked = true;
                // Stops at the first trigger without a flag. With an empty triggerIds array,
                // allClicked stays true and the badge is hidden.
                for (int trigger : entry.triggerIds) {
                    allClicked = SpUtils.getFlag(0, "BADGE_CLICK_ONCE_" + trigger);
                    if (!allClicked) {
                        break;
                    }
                }

                if (allClicked) {
                    //都点击过了，隐藏badge
                    entry.badgeView.get().setVisibility(View.GONE);
                } else {
                    //没有全部点击过，显示badge
                    entry.badgeView.get().setVisibility(View.VISIBLE);
                    int count = entry.options.getCountProvider().getCount();
                    String text = entry.options.getText();
                    // Only a positive count is appended: text "New" with count 3 shows "New3", and
                    // count 0 shows "New".
                    if (count > 0) {
                        text += String.valueOf(count);
                    }
                    entry.badgeView.get().setText(text);
                }

            } else {
                //非文本模式，不显示badge
                entry.badgeView.get().setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            // Any exception during an update is printed and swallowed, so a refresh never
            // propagates an error out to lifecycle or click callers.
            e.printStackTrace();
        }
    }
}
