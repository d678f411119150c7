/*
 * Collects the runtime permission groups the app asks for, checks whether they are granted, and
 * drives each request through EasyPermissions with a fixed request code per feature (1000 storage,
 * 1004 camera, 1005 audio, 1006 calendar, 1007 location). A request method first passes its
 * rationale text to showRationaleDialog, which either asks at once or waits for the user to
 * confirm. The host activity must forward its permission results to handlePermissionResult, which
 * shows a success toast per code or, on a permanent denial, a dialog leading to the app's system
 * settings. Settings screens opened for a result use REQUEST_CODE_SETTINGS, which isSettingsResult
 * recognises.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import app.account.AccountStatus;
import app.toast.ToastHelper;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.dialog.CommonAlertDialogView;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 权限申请和判断帮助类
 */
@RequiresApi(api = 30)
public class PermissionHelper {

    /**
     * Read and write external storage, requested together under code 1000 and used by
     * hasAllFilesAccess below Android 11.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    // 文件管理权限
    public static final String[] MANAGE_STORAGE_PERMISSIONS = {
            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
    };

    /**
     * Passed to startActivityForResult when the app details screen opens, so the host's
     * onActivityResult can match the return through isSettingsResult.
     */
    public static final int REQUEST_CODE_SETTINGS = 7534;

    /**
     * Voice features need storage as well as the microphone, so this set has three entries and all
     * three must be granted for the success toast.
     */
    public static final String[] AUDIO_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Also three entries: storage plus camera.
     */
    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    /**
     * Only coarse location is requested; fine location is not part of the set.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Read and write calendar, requested under code 1006 by requestScheduleAlarmPermission.
     */
    public static final String[] CALENDAR_PERMISSIONS = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
    };

    /**
     * 获得日历权限
     */
    public static String[] getCalendarPermissions() {
        return CALENDAR_PERMISSIONS;
    }

    /**
     * 获得照相权限
     */
    public static String[] getCameraPermissions() {
        return CAMERA_PERMISSIONS;
    }

    /**
     * 获得位置权限
     */
    public static String[] getLocationPermissions() {
        return LOCATION_PERMISSIONS;
    }

    /**
     * 获得存储权限
     */
    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * 获得录音权限
     */
    public static String[] getAudioPermissions() {
        return AUDIO_PERMISSIONS;
    }

    /**
     * 显示权限对话框
     */
    public static void showSettingsDialog(Activity activity) {
        showPermissionDenied(activity);
    }

    /**
     * 通知权限状态
     */
    public static String getNotificationStatus(Context context) {
        // Turns the notification check into a display string for a status label.
        return areNotificationsEnabled2(context) ? "已开启" : "未开启";
    }

    /**
     * 判断是否有日历权限
     */
    public static boolean hasCalendarPermissions(Context context) {
        return EasyPermissions.hasPermissions(context, CALENDAR_PERMISSIONS);
    }

    /**
     * 判断是否有相机权限
     */
    public static boolean hasCameraPermissions(Activity activity) {
        return EasyPermissions.hasPermissions(activity, CAMERA_PERMISSIONS);
    }

    /**
     * 判断是否有定位权限
     */
    public static boolean hasLocationPermissions(Context context) {
        return EasyPermissions.hasPermissions(context, LOCATION_PERMISSIONS);
    }

    /**
     * 判断系统通知权限是否开启
     */
    public static boolean areNotificationsEnabled2(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 the importance is checked instead of the enabled flag, so an
            // importance of IMPORTANCE_NONE counts as off.
            return NotificationManagerCompat.from(context).getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 判断是否有存储权限
     */
    public static boolean hasStoragePermissions(Activity activity) {
        return EasyPermissions.hasPermissions(activity, STORAGE_PERMISSIONS);
    }

    /**
     * 是否拥有文件管理权限
     */
    public static boolean hasAllFilesAccess(Activity activity) {
        // Below Android 11 there is no all-files permission, so the two runtime storage
        // permissions stand in for it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return hasStoragePermissions(activity);
        }
        return Environment.isExternalStorageManager();
    }

    /**
     * 判断是否有录制音频权限
     */
    public static boolean hasAudioPermissions(Activity activity) {
        return EasyPermissions.hasPermissions(activity, AUDIO_PERMISSIONS);
    }

    /**
     * 判断是否是权限设定返回
     */
    public static boolean isSettingsResult(int requestCode, int resultCode, Intent data) {
        // Only the request code decides; resultCode and data are not looked at, since the settings
        // screen returns no meaningful result.
        if (requestCode == REQUEST_CODE_SETTINGS) {
            return true;
        }

        return false;
    }

    /**
     * 处理权限回调
     */
    public static boolean handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions splits the raw arrays into granted and denied lists and calls the
        // matching callback below; a partial grant can trigger both callbacks for the same
        // request.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, new EasyPermissions.PermissionCallbacks() {
            /**
             * #  请求成功
             */
            @Override
            public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                // A toast shows only when every permission of the group is granted, e.g. code 1000
                // with read granted and write denied gives perms.size() 1 against a length of 2,
                // so no toast.
                if (requestCode == 1000) {
                    if (perms.size() == PermissionHelper.getStoragePermissions().length) {
                        ToastHelper.showToastText("授权成功，请再次点击");
                    }
                }

                if (requestCode == 1005) {
                    if (perms.size() == PermissionHelper.getAudioPermissions().length) {
                        ToastHelper.showToastText("授权成功，请再次长按说话");
                    }
                }

                if (requestCode == 1004) {
                    if (perms.size() == PermissionHelper.getAudioPermissions().length) {
                        ToastHelper.showToastText("授权成功，请再次双击开启摄像头");
                    }
                }

                if (requestCode == 1006) {
                    if (perms.size() == PermissionHelper.getCalendarPermissions().length) {
                        ToastHelper.showToastText("授权成功");
                    }
                }

                if (requestCode == 1007) {
                    if (perms.size() == PermissionHelper.getLocationPermissions().length) {
                        ToastHelper.showToastText("授权成功，请再次添加位置");
                    }
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                // Only a permanent denial leads to the settings dialog, because the system will no
                // longer show its own prompt; an ordinary denial just ends silently.
                if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
                    PermissionHelper.showSettingsDialog(activity);
                }
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            }
        });
        // The result does not depend on the request code or the outcome; it is always true.
        return true;
    }
    /**
     * 显示权限禁止获取对话框
     */
    public static void showPermissionDenied(Activity activity) {
        CommonAlertDialogView.DialogParams dialogParams = new CommonAlertDialogView.DialogParams();

        dialogParams.message = "您已经拒绝并不再询问此权限，如您需要开启此权限，请前往应用设置中的权限管理中进行开启。";
        // Back is disabled so the user must pick cancel or the settings button; the cancel
        // listener runs no code of its own.
        dialogParams.cancelableOnBack = false;
        dialogParams.cancelText = "取消";
        dialogParams.cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        dialogParams.confirmText = "去开启";
        dialogParams.confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppDetailsSettings(activity);
            }
        };

        DialogHelper.showAlertDialog(activity, dialogParams);
    }

    /**
     * 打开应用详情
     */
    public static void openAppDetailsSettings(Activity activity) {
        // Opens the system app details page for this package, where the user can grant permissions
        // that can no longer be requested in-app.
        activity.startActivityForResult(
                new Intent()
                        .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", activity.getPackageName(), null)),
                REQUEST_CODE_SETTINGS);
    }

    /**
     * 打开通知设置
     */
    public static void openNotificationSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            // NEW_TASK lets the settings screen start as a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                activity.startActivity(intent);
            } else {
                // On releases before Android 8 the same action is used, with the package and uid
                // passed under plain string keys.
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                activity.startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to start the notification screen falls back to the app details page.
            openAppDetailsSettings(activity);
        }
    }

    /**
     * 打开闹钟设定权限申请
     */
    public static void requestScheduleAlarmPermission(Activity activity) {
        String rationaleForCalendarPermission = activity.getResources().getString(R.string.schedule_alarm_no_permission_dialog);
        // Passing true forces the rationale dialog, so the calendar request always waits for the
        // user to tap confirm.
        showRationaleDialog(true, activity, rationaleForCalendarPermission, new Runnable() {
            @Override
            public void run() {
                EasyPermissions.requestPermissions(activity, rationaleForCalendarPermission, 1006, PermissionHelper.getCalendarPermissions());
            }
        });
    }

    /**
     * 摄像头、存储权限申请
     */
    public static void requestCameraPermissions(Activity activity) {
        String rationaleAudioPermission = "拍照功能需要您授权【摄像头权限】以及【文件读写权限】，请点击同意以授权。";
        showPermissionRationale(activity, rationaleAudioPermission, new Runnable() {
            @Override
            public void run() {
                EasyPermissions.requestPermissions(activity, rationaleAudioPermission, 1004, PermissionHelper.getCameraPermissions());
            }
        });
    }
    /**
     * 地点权限申请
     */
    public static void requestLocationPermission(Activity activity) {
        String rationaleForLocationPermission = activity.getResources().getString(R.string.location_permission_dialog);
        showRationaleDialog(true, activity, rationaleForLocationPermission, new Runnable() {
            @Override
            public void run() {
                EasyPermissions.requestPermissions(activity, rationaleForLocationPermission, 1007, PermissionHelper.getLocationPermissions());
            }
        });
    }

    /**
     * 存储权限申请
     */
    public static void requestStoragePermission(Activity activity, String filterType) {
        // The caller's feature name is placed at the front of the fixed explanation text.
        String rationaleStoragePermission = filterType + "功能需要您授权【文件读写权限】，请点击同意以授权。";
        showPermissionRationale(activity, rationaleStoragePermission, new Runnable() {
            @Override
            public void run() {
                EasyPermissions.requestPermissions(activity, rationaleStoragePermission, 1000, PermissionHelper.getStoragePermissions());
            }
        });
    }

    /**
     * 文件管理权限申请
     */
    public static void requestAllFilesAccess(Activity activity, String filterType) {
        String rationaleManageStoragePermission = filterType + "功能需要您授权【所有文件读写权限】，请点击同意以授权。";
        showPermissionRationale(activity, rationaleManageStoragePermission, new Runnable() {
            @Override
            public void run() {
                // All-files access cannot be granted by a runtime prompt, so this opens the system
                // toggle page for this package instead of calling EasyPermissions; nothing in this
                // helper reports the outcome.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 录音权限申请
     */
    public static void requestAudioPermission(Activity activity) {
        String rationaleAudioPermission = "语音识别功能需要您授权【录音权限】以及【文件读写权限】，请点击同意以授权。";
        showPermissionRationale(activity, rationaleAudioPermission, new Runnable() {
            @Override
            public void run() {
                EasyPermissions.requestPermissions(activity, rationaleAudioPermission, 1005, PermissionHelper.getAudioPermissions());
            }
        });
    }

    /**
     * #  显示权限申请原因
     */
    public static void showPermissionRationale(Activity activity, String content, final Runnable action) {
        // Passing false makes the dialog depend on the channel checks, so on other channels the
        // request is made at once.
        showRationaleDialog(false, activity, content, action);
    }

    /**
     * When the first argument is true the dialog always shows; otherwise it shows only if
     * AccountStatus reports one of its two checked channels. Without a dialog the action runs
     * directly; with one, it runs only on confirm, and cancel or a blocked back press leaves the
     * permission unrequested.
     */
    public static void showRationaleDialog(boolean trueNeedIsHuaWeiOrHonor, Activity activity, String content, final Runnable action) {
        boolean needShow = false;

        if (!trueNeedIsHuaWeiOrHonor) {
            needShow = AccountStatus.isHuaweiChannel() || AccountStatus.isHonorChannel();
        } else {
            needShow = true;
        }

        if (!needShow) {
            action.run();
        } else {
            CommonAlertDialogView.DialogParams dialogParams = new CommonAlertDialogView.DialogParams();
            dialogParams.message = content;
            dialogParams.cancelableOnBack = false;
            dialogParams.cancelText = "取消";
            dialogParams.cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
            dialogParams.confirmText = "同意";
            dialogParams.confirmListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.run();
                }
            };
            DialogHelper.showAlertDialog(activity, dialogParams);
        }
    }

}
