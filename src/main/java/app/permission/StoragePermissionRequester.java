/*
 * Requests external storage read and write for one activity and reports the outcome to a
 * PermissionResultCallback. The host activity must forward its onRequestPermissionsResult (code
 * 1000) and onActivityResult (code 1001) calls, which are the only paths to the callback. The
 * activity is held weakly, and getActivity returns null once it is finishing or destroyed. A flag
 * in AppPrefs makes tryRequestStorage prompt only once per install, and the dialog methods send
 * the user to the app's settings page.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.prefs.AppPrefs;

import com.beldarel.noteapp.common.widget.dialog.CommonAlertDialogView;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.R;

import java.lang.ref.WeakReference;

public class StoragePermissionRequester {

    // 调试开关
    public static final boolean DEBUG = false;

    /**
     * A weak reference lets the activity be collected even if this object outlives it.
     */
    public WeakReference<Activity> activityRef = null;
    public PermissionResultCallback callback;

    public boolean needsRecheck = true;

    public StoragePermissionRequester(Activity activity, PermissionResultCallback resultCallback) {
        activityRef = new WeakReference<>(activity);
        callback = resultCallback;
    }

    public Activity getActivity() {
        if (this.activityRef == null) {
            return null;
        }

        Activity activity = this.activityRef.get();

        // Finishing or destroyed activities count as absent, so later checks and dialogs never get
        // a dying activity.
        if ((activity == null) || (activity.isFinishing()) || (activity.isDestroyed())) {
            return null;
        }

        return activity;
    }

    public boolean hasStoragePermission() {
        return hasReadPermission();
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    public final boolean hasAllFilesAccess() {
        return Environment.isExternalStorageManager();
    }

    /**
     * Only the read permission is checked; any exception from the check is treated as not granted.
     */
    public final boolean hasReadPermission() {
        boolean readPermissionCheckOk = false;

        try {
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                readPermissionCheckOk = true;
            }
        } catch (Exception e) {
            readPermissionCheckOk = false;
        }

        return readPermissionCheckOk;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1001) {
            return;
        }

        // The outcome is read from Environment rather than from resultCode; below Android 11
        // nothing is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.needsRecheck = true;
                if (Environment.isExternalStorageManager()) {
                    if (this.callback != null)
                        this.callback.onPermissionGranted();
                } else {
                    if (this.callback != null)
                        this.callback.onPermissionDenied();
                }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1000) {
            return;
        }

        // Success needs only the read permission to be granted, matching hasStoragePermission.
        // An empty result, such as after an interrupted request, ends in onPermissionDenied.
        for (int i = 0; i < permissions.length; i++) {
            if ((TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, permissions[i])) && (grantResults[i] == PackageManager.PERMISSION_GRANTED)) {
                // 得到读取权限
                if (this.callback != null)
                    this.callback.onPermissionGranted();
                return;
            }
        }

        // 没有得到读取权限
        if (this.callback != null)
            this.callback.onPermissionDenied();
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    public final void requestAllFilesAccess() {
        hasAllFilesAccess();
    }

    public final void requestStoragePermissions() {
        // Both permissions are requested together, but when read is already granted no request is
        // made and neither callback runs.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!hasReadPermission()) {
            ActivityCompat.requestPermissions(getActivity(), permissions, 1000);
        }
    }

    /**
     * The flag is set as soon as the request is made, whatever the user answers.
     */
    public void requestStorageAndMark() {
        requestStoragePermissions();
        // 标记已经申请过
        AppPrefs.setStoragePermRequested(true);
    }

    /*************************
     * 如果之前没有申请过存储权限，则申请权限
     * @return: true-表示申请了权限，等待回调，  false-表示之前已经申请过
     */
    public boolean tryRequestStorage() {
        // Once the flag is stored this returns false on every later call, even if the first
        // request was denied, e.g. a second call after a denial prompts nothing.
        if (AppPrefs.isStoragePermRequested()) {
            return false;
        }

        requestStorageAndMark();

        return true;
    }

    public void setCallback(PermissionResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    public final void showPermissionDialog(String message) {
        CommonAlertDialogView.DialogParams dialogParams = new CommonAlertDialogView.DialogParams();
        dialogParams.title = "权限申请";
        dialogParams.message = message;
        dialogParams.cancelText = "取消";
        dialogParams.cancelListener = null;
        dialogParams.confirmText = "去设置";

        dialogParams.confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is fetched at click time, so it reflects the state when the user
                // taps.
                SettingsNavigator.openAppSettings(getActivity());
            }
        };
        DialogHelper.showAlertDialog(getActivity(), dialogParams);
    }

    public void showStorageSettingsDialog() {
        // The app name from resources is placed in the settings path shown to the user.
        String str = "在设置-应用-" + getActivity().getResources().getString(R.string.app_name) + "-权限中开启存储空间权限，以正常使用添加应用功能";

        showPermissionDialog(str);
    }

    public void showApkSearchSettingsDialog() {
        String str = "在设置-应用-" + getActivity().getResources().getString(R.string.app_name) + "-权限中开启存储空间权限，以正常使用搜索Apk包功能";

        showPermissionDialog(str);
    }
}
