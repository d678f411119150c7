/*
 * Sets up process-wide services when the app process starts. onCreate publishes the instance
 * through a static field, initializes the native library, toast and dialog helpers, MMKV and
 * SpUtils, starts the alive timer, pre-initializes analytics and then calls initSdk2. initSdk2
 * runs the heavier third-party setup only when privacy consent is stored or the call comes from a
 * dialog click, and the sdkInitialized flag stops it from running twice. A lifecycle callback
 * registered through ActivityTracker releases TimeProvider once the tracker reports no remaining
 * activities.
 */
package com.beldarel.noteapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.PushInitializer;
import app.alive.AliveTimerManager;
import app.context.AppContextHelper;
import app.lifecycle.ActivityTracker;
import app.prefs.AppPrefs;
import app.toast.ToastHelper;

import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.m05_editor.widget.LabelViewsController;
import com.beldarel.noteapp.nativelib.NativeLib;
import com.qiniu.android.storage.GlobalConfiguration;
import com.tencent.mmkv.MMKV;

import storage.SpUtils;

import api.ApiClient;

import sdk.SdkInitializer;

import service.ServiceManager;

import time.TimeProvider;
import time.TimeProviderConfig;

public class CZApplication extends Application {

    public static final String TAG = "CZApplication";

    public static String getTag() {
        return TAG;
    }

    public static CZApplication instance;

    public static CZApplication getInstance() {
        return instance;
    }

    /**
     * 保证 四方SDK 初始化 只能成功一次
     */
    public boolean sdkInitialized = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first because SpUtils.init and every ActivityTracker call below pass
        // getInstance(), which would otherwise be null.
        instance = this;

        NativeLib.init(this, "YOUR_NATIVE_LIB_KEY");


        ToastHelper.initToast(this);
        DialogHelper.initXPopup(this);


        // MMKV.initialize returns the storage root directory and must run before any MMKV instance
        // is opened.
        String rootDir = MMKV.initialize(this);
        String.format("MMKV.initialize()==> rootDir=%s", rootDir);

        SpUtils.init(getInstance());


        AliveTimerManager.getInstance().start();

        PushInitializer.preInitAnalytics(this);

        // At cold start fromDialogClick is false, so the SDK setup happens here only if consent
        // was already saved; otherwise it waits for a later initSdk2 call.
        initSdk2(true, false);


        ActivityTracker.getInstance(getInstance()).reset();
        ActivityTracker.getInstance(getInstance()).setLevel(1);
        ActivityTracker.getInstance(getInstance()).registerCallbacks(getInstance(), new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Returns early while the tracker still counts live activities, so the release
                // below runs only when none are left.
                if (ActivityTracker.getInstance(getInstance()).getActivityCount() > 0) {
                    return;
                }
                CZApplication.getTag();
                try {
                    TimeProvider.getInstance().release();
                } catch (Throwable e) {

                }
            }
        });
        ActivityTracker.getInstance(getInstance()).setListener(new ActivityTracker.ForegroundListener() {

            @Override
            public void onEnterForeground(Activity activity) {

            }

            @Override
            public void onEnterBackground(Activity activity) {

            }
        });


    }


    /**
     * Only fromDialogClick affects the outcome; triggerFromAppOnCreate is only passed to the
     * discarded format call.
     */
    public void initSdk2(boolean triggerFromAppOnCreate, boolean fromDialogClick) {


        boolean isAgreePrivacy = AppPrefs.isPrivacyAgreed();
        String.format("initSdk()==>isAgreePrivacy=%s, triggerFromAppOnCreate=%s, fromDialogClick=%s", isAgreePrivacy, triggerFromAppOnCreate, fromDialogClick);

        // Example: (true, false) with no saved consent returns here, while (false, true) proceeds
        // even if the stored flag is still false.
        if (!fromDialogClick && !isAgreePrivacy) {
            return;
        }

        // 防重复初始化
        if (sdkInitialized == true) {
            return;
        }

        SdkInitializer.init(this);

        // TimeProvider is initialized before ApiClient because the download listener below calls
        // TimeProvider.getInstance().
        TimeProvider.init(this, true, new TimeProviderConfig(false));

        PushInitializer.registerForDevice(this);


        ApiClient.init(this, new ApiClient.DownloadProgressListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                // Each progress tick forwards the current and total byte counts to the
                // TimeProvider sync object, with "UTC" as the zone argument.
                TimeProvider.getInstance().getSync().update(currentSize, "UTC", totalSize);
            }
        });
        LabelViewsController.initDefaultLabelList();

        ServiceManager.getInstance().init(this);

        // Turns off the Qiniu storage SDK's own DNS resolution.
        GlobalConfiguration.getInstance().isDnsOpen = false;


        AppContextHelper.init(this);

        // Set only after every step completes, so if a step throws, the flag stays false and a
        // later call repeats the whole sequence, including steps that already ran.
        sdkInitialized = true;

    }

}
