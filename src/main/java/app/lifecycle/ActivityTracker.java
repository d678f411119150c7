/*
 * Tracks this process's activities by registering an Application lifecycle wrapper that records
 * each created activity as a weak reference, counts started activities and forwards every callback
 * to the caller's own callbacks. All callbacks share the activities map and activeCount with the
 * query methods (top activity, count, class lookup, finishAll). When activeCount rises from 0 or
 * falls back to 0, the ForegroundListener is told the app entered the foreground or background, so
 * setListener has to be called before any activity starts. Each event also passes through
 * dispatchEvent, where the static level picks which events get a log line built.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * One shared tracker is normally obtained through getInstance, and registerCallbacks must be
 * called once on the Application for any of the bookkeeping to happen.
 */
public class ActivityTracker {

  /**
   * Levels select events in dispatchEvent: 0 none, 1 create/save/destroy, 2 and 3 those plus
   * resume/pause, 4 create/save/destroy plus start/stop, 5 start/stop, 6 start/stop plus
   * resume/pause, 7 every event.
   */
  public static final int LEVEL_0 = 0;
  public static final int LEVEL_1 = 1;
  public static final int LEVEL_2 = 2;
  public static final int LEVEL_3 = 3;
  public static final int LEVEL_4 = 4;
  public static final int LEVEL_5 = 5;
  public static final int LEVEL_6 = 6;
  public static final int LEVEL_7 = 7;

  /**
   * One value per ActivityLifecycleCallbacks method; dispatchEvent switches on it to choose the
   * level filter.
   */
  public enum LifecycleEvent {

    /**
     * <p> Activity#onCreate </p>
     */
    ON_CREATE,
    /**
     * <p> Activity#onSaveInstanceState </p>
     */
    ON_SAVE_INSTANCE_STATE,
    /**
     * <p> Activity#onStart </p>
     */
    ON_START,
    /**
     * <p> Activity#onResume </p>
     */
    ON_RESUME,
    /**
     * <p> Activity#onPause </p>
     */
    ON_PAUSE,
    /**
     * <p> Activity#onStop </p>
     */
    ON_STOP,
    /**
     * <p> Activity#onDestroy </p>
     */
    ON_DESTROY,
    ;
  }

  /**
   * Called from the lifecycle wrapper only when activeCount crosses 0, with the activity that
   * caused the change.
   */
  public interface ForegroundListener {

    /**
     * <p> 当App进入前台时回调 </p>
     */
    void onEnterForeground(Activity activity);

    /**
     * <p> 当App进入后台时回调 </p>
     */
    void onEnterBackground(Activity activity);
  }

  /**
   * Created on the first getInstance call and reused afterwards.
   */
  public static ActivityTracker instance;
  /**
   * 日志打印级别
   */
  public static int level;

  /**
   * Used directly in onActivityStarted and onActivityStopped with no null check.
   */
  public ForegroundListener listener;
  /**
   * Source of the ActivityManager and package name for the process checks; getInstance overwrites
   * it on every call.
   */
  public Context context;
  /**
   * {@link #activityKey(Activity)}
   */
  public LinkedHashMap<String, WeakReference<Activity>> activities;
  /**
   * Started-but-not-stopped activities: +1 in onActivityStarted, -1 in onActivityStopped, so 0
   * means no activity is visible.
   */
  public int activeCount = 0;

  public ActivityTracker(Context context) {
    setContext(context);
    // reset creates the map; without it activities would stay null and the first onActivityCreated
    // would fail.
    reset();
  }

  /**
   * Later calls do not create a new tracker; they only swap in the given context, so the last
   * caller's context wins.
   */
  public static ActivityTracker getInstance(Context context) {
    if (instance == null) {
      instance = new ActivityTracker(context);
    } else {
      instance.setContext(context);
    }
    return instance;
  }

  /**
   * Clears the existing map in place instead of replacing it, and zeroes the count without
   * touching any registered callbacks.
   */
  public void reset() {
    activeCount = 0;
    if (activities != null) {
      activities.clear();
    } else {
      activities = new LinkedHashMap<>();
    }
  }

  /**
   * <p> 强制finish当前持有的所有活动 </p>
   */
  public void finishAll() {
    if (activities == null) {
      return;
    }

    if (activities.size() > 0) {
      Set<String> keys = activities.keySet();
      // Entries are not removed here; each one leaves the map when its activity reports
      // onActivityDestroyed.
      for (String key: keys) {
        WeakReference<Activity> activityRef = activities.get(key);
        // An activity already collected by the garbage collector leaves a cleared reference, which
        // is skipped.
        if (activityRef == null || activityRef.get() == null) {
          continue;
        }

        Activity activity = activityRef.get();
        activity.finish();
      }
    }
  }

  /**
   * Uses the identity hash, so the same instance gives the same key in every callback even if the
   * class overrides hashCode; an identity hash of 255 gives "ff".
   */
  public final String activityKey(Activity activity) {
    return Integer.toHexString(System.identityHashCode(activity));
  }

  public int getActivityCount () {
    if (activities == null) {
      return 0;
    }
    // Counts map entries, including ones whose weak references have already been cleared.
    return activities.size();
  }

  public Activity getTopActivity () {
    if (activities == null) {
      return null;
    }

    if (activities.size() > 0) {
      Set<String > keys = activities.keySet();
      String topKey = "";
      // LinkedHashMap iterates in insertion order, so the last key is the most recently created
      // activity still in the map.
      for (String key: keys) {
        topKey = key;
      }
      // Returns null if that activity has already been collected.
      return activities.get(topKey).get();
    }
    return null;
  }

  /**
   * 判断是否持有某个类的Activity
   */
  public boolean hasActivityOfClass(@NonNull Class cls) {
    Set<String> keys = activities.keySet();
    for (String key: keys) {
      WeakReference<Activity> activityRef = activities.get(key);
      Activity activity = activityRef.get();
      if (activity == null) {
        continue;
      }

      //判断当前activity是否和传入的cls相同
      if (activity.getClass().getName().equals(cls.getName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * 判断当前应用程序处于前台还是后台
   */
  public boolean isAppInBackground() {
    ActivityManager am = (ActivityManager)
            this.context.getSystemService(Context.ACTIVITY_SERVICE);
    List<RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
    // Only the process whose name equals the package name, the main process, is examined.
    for (RunningAppProcessInfo runningAppProcessInfo : tasks) {
          /*
           * 首先判断是否为当前应用的进程
           */
      if (runningAppProcessInfo.processName.equals(context.getPackageName())) {
              /*
              importance  该进程的重要程度  分为几个级别，数值越低就越重要。
          returns IMPORTANCE_FOREGROUND 100 位于屏上，处于前台

          IMPORTANCE_FOREGROUND_SERVICE 125 位于屏幕上，处于前台
          IMPORTANCE_VISIBLE  200 位于屏幕上，对用户可见
          IMPORTANCE_PERCEPTIBLE 130 对用户可感知. 例如，在后台运行着一个后台音乐播放
          IMPORTANCE_SERVICE 300 服务进程
          IMPORTANCE_CACHED 400 后台进程
          IMPORTANCE_EMPTY 500 该进程不包含任何活跃的组件
           */
        context.getPackageName();
        new StringBuilder().append("此appimportace =").append(runningAppProcessInfo.importance)
                .append(",context.getClass().getName()=").append(context.getClass().getName());
        // Anything other than exactly IMPORTANCE_FOREGROUND counts as background, so a merely
        // visible process (200) returns true.
        if (runningAppProcessInfo.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
          context.getPackageName();
          new StringBuilder().append("处于后台").append(runningAppProcessInfo.processName);
          return true;
        } else {
          context.getPackageName();
          new StringBuilder().append("处于前台").append(runningAppProcessInfo.processName);
          return false;
        }
      }
    }
    // If the main process is not listed the answer is false, the same result isAppInForeground
    // gives, so the two methods are not strict opposites.
    return false;
  }

  /**
   * 判断当前进程中activities是否为空（不持有任何activity引用）
   */
  public boolean isEmpty() {
    if (activities == null) {
      return true;
    }
    return !(activities.size() > 0);
  }

  /**
   * <p> 判断vap进程是否在前台（无UI）</p>
   */
  public boolean isVapProcessForeground() {
    ActivityManager am = (ActivityManager)
            this.context.getSystemService(Context.ACTIVITY_SERVICE);
    List<RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
    for (RunningAppProcessInfo runningAppProcessInfo : tasks) {
      // Matches every process whose name starts with the package name plus ":vap"; a
      // non-foreground match does not end the loop, so a later foreground one can still return
      // true.
      if (runningAppProcessInfo
              .processName
              .startsWith(
                      context.getPackageName() + ":vap"
              )
      ) {
        context.getPackageName();
        new StringBuilder().append("此appimportace =").append(runningAppProcessInfo.importance)
                .append(",vap=").append(runningAppProcessInfo.processName);
        if (runningAppProcessInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
          context.getPackageName();
          new StringBuilder().append("处于前台").append(runningAppProcessInfo.processName);
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 判断当前应用程序处于前台还是后台
   */
  public boolean isAppInForeground() {
    ActivityManager am = (ActivityManager)
        this.context.getSystemService(Context.ACTIVITY_SERVICE);
    List<RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
    for (RunningAppProcessInfo runningAppProcessInfo : tasks) {
      /*
       * 首先判断是否为当前应用的进程
       */
      if (runningAppProcessInfo.processName.equals(context.getPackageName())) {
        context.getPackageName();
        new StringBuilder().append("此appimportace =").append(runningAppProcessInfo.importance)
                .append(",context.getClass().getName()=").append(context.getClass().getName());
        if (runningAppProcessInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
          context.getPackageName();
          new StringBuilder().append("处于前台").append(runningAppProcessInfo.processName);
          // Only exact IMPORTANCE_FOREGROUND counts as foreground here.
          return true;
        } else {
          context.getPackageName();
          new StringBuilder().append("处于后台").append(runningAppProcessInfo.processName);
          return false;
        }
      }
    }
    return false;
  }

  public boolean isAnyActivityStarted() {
    // Reads the count kept by the start and stop callbacks rather than asking the ActivityManager.
    return activeCount > 0;
  }

  /**
   * savedInstance is accepted but never put into the text, and the process name is looked up
   * through AppUtils on each call.
   */
  public final void logLifecycle(String methodName, Activity activity, Bundle savedInstance) {
    String fullMethodName = methodName + "()==>activity=" + activity.getClass().getName();
    // 仅拼接日志内容，不输出
    new StringBuilder().append(fullMethodName).append(", process=")
            .append(AppUtils.getProcessName((Application)context.getApplicationContext()));
  }

  /**
   * Each call registers another wrapper, so registering twice would count every start and stop
   * twice; the tracker updates its own state first and then forwards to callbacks.
   */
  public void registerCallbacks(
          Application application,
          @NonNull ActivityLifecycleCallbacks callbacks
  ) {
    application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // The log path gets null instead of savedInstanceState; the creation bundle is only
        // forwarded to callbacks.
        notifyLifecycle(LifecycleEvent.ON_CREATE, activity, null);

        String key = activityKey(activity);
        // A weak reference keeps the map from holding a finished activity in memory until its
        // destroy callback arrives.
        activities.put(key, new WeakReference<>(activity));

        callbacks.onActivityCreated(activity, savedInstanceState);
      }

      @Override
      public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        notifyLifecycle(LifecycleEvent.ON_SAVE_INSTANCE_STATE, activity, outState);

        String key = activityKey(activity);

        callbacks.onActivitySaveInstanceState(activity, outState);
      }

      @Override
      public void onActivityStarted(@NonNull Activity activity) {
        notifyLifecycle(LifecycleEvent.ON_START, activity, null);

        // Checked before the increment, so only the first started activity reports foreground: A
        // starts (0→1, foreground), B starts (1→2), A stops (2→1), B stops (1→0, background).
        if(activeCount == 0){
          listener.onEnterForeground(activity);
        }

        String key = activityKey(activity);

        activeCount++;

        callbacks.onActivityStarted(activity);
      }

      @Override
      public void onActivityResumed(@NonNull Activity activity) {
        notifyLifecycle(LifecycleEvent.ON_RESUME, activity, null);

        String key = activityKey(activity);

        callbacks.onActivityResumed(activity);
      }

      @Override
      public void onActivityPaused(@NonNull Activity activity) {
        notifyLifecycle(LifecycleEvent.ON_PAUSE, activity, null);

        String key = activityKey(activity);

        callbacks.onActivityPaused(activity);
      }

      @Override
      public void onActivityStopped(@NonNull Activity activity) {
        notifyLifecycle(LifecycleEvent.ON_STOP, activity, null);

        String key = activityKey(activity);

        activeCount--;

        callbacks.onActivityStopped(activity);

        // Checked after callbacks.onActivityStopped, so the caller's callbacks see the stop before
        // the background notification.
        if(activeCount == 0){
          listener.onEnterBackground(activity);
        }
      }

      @Override
      public void onActivityDestroyed(@NonNull Activity activity) {
        notifyLifecycle(LifecycleEvent.ON_DESTROY, activity, null);

        String key = activityKey(activity);
        // Removing the entry here is the only place entries leave the map apart from reset.
        if (activities.containsKey(key)) {
          activities.remove(key);
        }

        callbacks.onActivityDestroyed(activity);
      }
    });
  }

  /**
   * Must be set before the first onActivityStarted, which calls the listener without checking it.
   */
  public void setListener(ForegroundListener listener) {
    this.listener = listener;
  }

  public final void setContext(Context context) {
    this.context = context;
  }

  /**
   * <p> 设置打印级别 </p>
   * @param level 0 <= level <= 7
   */
  public void setLevel(int level) {
    // Clamps into 0..7 and writes the static field, so it affects every tracker: -3 becomes 0, 9
    // becomes 7, 5 stays 5.
    if (level <= 0) {
      ActivityTracker.level = LEVEL_0;
    } else if (level > LEVEL_7) {
      ActivityTracker.level = LEVEL_7;
    } else {
      ActivityTracker.level = level;
    }
  }

  public final void dispatchEvent(
          LifecycleEvent event,
          Activity activity,
          Bundle savedInstance
  ) {
    // Each case builds a log line only for the levels listed in its condition; the level table is
    // on LEVEL_0.
    switch (event) {
      case ON_CREATE:
        if (level == LEVEL_7 || level == LEVEL_1 || level == LEVEL_2
                || level == LEVEL_3 || level == LEVEL_4
        ) {
          logLifecycle("onActivityCreated", activity, savedInstance);
        }
        break;
      case ON_SAVE_INSTANCE_STATE:
        if (level == LEVEL_7 || level == LEVEL_1 || level == LEVEL_2
                || level == LEVEL_3 || level == LEVEL_4
        ) {
          logLifecycle("onActivitySaveInstanceState", activity, savedInstance);
        }
        break;
      case ON_START:
        if (level == LEVEL_7 || level == LEVEL_4 || level == LEVEL_6
                || level == LEVEL_5
        ) {
          logLifecycle("onActivityStarted", activity, savedInstance);
        }
        break;
      case ON_RESUME:
        if (level == LEVEL_7 || level == LEVEL_6 || level == LEVEL_2
                || level == LEVEL_3
        ) {
          logLifecycle("onActivityResumed", activity, savedInstance);
        }
        break;
      case ON_PAUSE:
        if (level == LEVEL_7 || level == LEVEL_6 || level == LEVEL_2
                || level == LEVEL_3
        ) {
          logLifecycle("onActivityPaused", activity, savedInstance);
        }
        break;
      case ON_STOP:
        if (level == LEVEL_7 || level == LEVEL_4 || level == LEVEL_6
                || level == LEVEL_5
        ) {
          logLifecycle("onActivityStopped", activity, savedInstance);
        }
        break;
      case ON_DESTROY:
        if (level == LEVEL_7 || level == LEVEL_1 || level == LEVEL_2
                || level == LEVEL_3 || level == LEVEL_4
        ) {
          logLifecycle("onActivityDestroyed", activity, savedInstance);
        }
        break;
    }
  }

  private void notifyLifecycle(
          LifecycleEvent event,
          Activity activity,
          Bundle savedInstance
  ) {
    // Every wrapped lifecycle callback routes its event through here before doing its own
    // bookkeeping.
    dispatchEvent(event, activity, savedInstance);
  }
}
