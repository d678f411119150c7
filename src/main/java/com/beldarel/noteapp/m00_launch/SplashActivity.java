/*
 * Runs the app's launch. If MainActivity already exists it ends at once; otherwise it gets privacy
 * consent through a dialog that cannot be dismissed and may hand off to ConvertCacheActivity for a
 * result. It then clears Glide's disk cache, makes sure a valid guest token is stored, initialises
 * the record and schedule managers and opens MainActivity. Control flows through callbacks:
 * initAppAndRoute builds initAction and continueAction, fetchGuestInfo runs initAction only after
 * a token is saved, and initAction ends by running continueAction into delayThenStart. Every
 * failure dialog retries by re-entering initAppAndRoute.
 */
package com.beldarel.noteapp.m00_launch;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivity;
import com.beldarel.noteapp.common.activity.CommonBrowserActivity;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.GuestInfo;
import com.beldarel.noteapp.common.manager.VersionManager;
import com.beldarel.noteapp.common.widget.dialog.CommonAlertDialogView;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.m02_main.MainActivity;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.umeng.commonsdk.UMConfigure;

import app.context.AppContextHelper;
import app.editor.ImageCompressor;
import app.editor.RecordContents;
import app.analytics.EventTracker;
import app.lifecycle.ActivityTracker;
import app.login.OaidHelper;
import app.login.ScheduleNotifier;
import app.prefs.AppPrefs;
import app.schedule.ScheduleManager;
import app.upload.task.CloudUploader;
import app.util2.DelayHelper;
import fenlarex.DraftController;
import api.CloudApi;

import callback.ApiCallback;

import log.AppLog;

import java.io.File;
import java.util.List;

import async.TaskCallback;

import task.BackgroundTask;

public class SplashActivity extends BaseActivity {
    public static final String TAG = "SplashActivity";
    /**
     * Final launch step, set in initAppAndRoute's callback. initAction reads this field when it
     * runs, so a later initAppAndRoute call replaces the delay and flag it uses.
     */
    public Runnable continueAction = null;
    /**
     * Runs directly when a valid guest token is already stored; otherwise it is handed to
     * fetchGuestInfo and runs only after a token is saved.
     */
    public Runnable initAction = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // MainActivity 已存在时直接结束
        if(ActivityTracker.getInstance(getApplication()).hasActivityOfClass(MainActivity.class)) {
            // A live MainActivity makes this launch redundant, so finishing returns the user to it
            // without repeating consent or initialisation.
            finish();
        } else {
            // Stored consent skips the dialog. Passing false also skips the SDK setup that only
            // the dialog's agree button performs.
            if(AppPrefs.isPrivacyAgreed()) {
                onPrivacyAgreed(false);
            } else {
                showPrivacyDialog();
            }
        }
    }

    /**
     * Back presses are swallowed so the splash cannot be left halfway through consent, conversion
     * or guest login.
     */
    @Override
    public void onBackPressed() {
        // disble back press
    }

    /**
     * Clears Glide's disk cache on a background thread, as Glide's clearDiskCache requires.
     * initAppAndRoute waits for this task before doing any other launch work.
     */
    public static class ClearCacheTask extends BackgroundTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) throws Exception {
            com.bumptech.glide.Glide.get(CZApplication.getInstance()).clearDiskCache();
            return null;
        }
    }

    /**
     * Entry point after consent, and the target of every retry button; each call clears the cache
     * again and rebuilds both runnables. The delay reaches delayThenStart unchanged: the plain
     * path passes 500, so MainActivity opens after half a second, while conversion success and
     * retries pass 0.
     */
    public final void initAppAndRoute(final long delayTime, final boolean goNext) {
        DelayHelper.getTaskRunner()
                .execute(new ClearCacheTask())
                .subscribe(new TaskCallback<Void>() {
                    @Override
                    public void onResult(Void aVoid) {
                        continueAction = new Runnable() {
                            @Override
                            public void run() {
                                delayThenStart(delayTime, goNext);
                            }
                        };
                        initAction = new Runnable() {
                            @Override
                            public void run() {
                                // The managers start only once a guest token exists, because
                                // initAction runs either after a stored valid token or after
                                // fetchGuestInfo has saved one.
                                RecordManager.getInstance().init(getApplication());
                                ScheduleManager.getInstance().init(getApplication());
                                ScheduleNotifier.getInstance().init(getApplication());
                                // The upgrade check, and any image repair it triggers, returns
                                // before continueAction runs, so MainActivity opens only after
                                // repairImageRecords finishes.
                                checkVersionUpgrade();
                                continueAction.run();
                            }
                        };
                        // The OAID request gets a null callback and is not awaited, so the guest
                        // check below proceeds whatever its outcome.
                        OaidHelper.getInstance(getActivity()).requestOaid(null);
                        GuestInfo guestInfo = AppPrefs.getGuestInfo();
                        // A missing guest record and an expired token both lead to a network
                        // fetch; only a stored, still-valid token lets initialisation skip the
                        // network.
                        if(guestInfo == null) {
                            fetchGuestInfo(initAction);
                        } else {
                            if(guestInfo.isTokenValidity()) {
                                initAction.run();
                            } else {
                                fetchGuestInfo(initAction);
                            }
                        }
                    }
                });
    }

    /**
     * Returns AppPrefs' need-convert flag. When it is true, onPrivacyAgreed starts
     * ConvertCacheActivity instead of initAppAndRoute.
     */
    public final boolean isPrivacyAccepted() {
        return AppPrefs.isNeedConvertLocalToC();
    }

    /**
     * alertAgree is true only from the dialog's agree button. In that case the consent result is
     * submitted and the context helper and SDKs are initialised before routing.
     */
    public final void onPrivacyAgreed(boolean alertAgree) {
        if(alertAgree) {
            UMConfigure.submitPolicyGrantResult(this, true);
            AppContextHelper.init(getApplication());
            CZApplication.getInstance().initSdk2(false, alertAgree);
        }
        // Consent is stored before routing, so leaving during conversion or guest login still
        // skips the dialog on the next launch.
        AppPrefs.setPrivacyAgreed(true);
        if(isPrivacyAccepted()) {
            startConvertCache();
        } else {
            initAppAndRoute(500, false);
        }
    }

    public final void startConvertCache() {
        Intent intent = new Intent(getActivity(), ConvertCacheActivity.class);
        // onActivityResult matches request code 2000. Any result other than RESULT_OK shows the
        // retry dialog, including backing out of the screen, which yields RESULT_CANCELED.
        startActivityForResult(intent, 2000);
    }

    /**
     * Finishing right after the start removes the splash from the back stack.
     */
    public final void startMainActivity(boolean delay) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the conversion request is handled; success continues the launch with no delay.
        if(requestCode == 2000) {
            // 成功
            if(resultCode == RESULT_OK) {
                initAppAndRoute(0, true);
            } else {
                // 数据转换失败，请重试。。或联系管理员
                CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
                // Exit and retry are the only choices. Retry opens the conversion screen again,
                // which reports back here with a new result.
                params.message = "数据转换失败，请重试。。或联系管理员";
                params.richMessage = null;
                params.cancelableOnBack = false;
                params.cancelableOnTouchOutside = false;
                params.showClose = false;

                params.cancelText = "退出";
                params.cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                };
                params.confirmText = "重试";
                params.confirmListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startConvertCache();
                    }
                };
                DialogHelper.showAlertDialog(this, params);
            }
        }
    }

    /**
     * Sleeps on an AsyncTask background thread so the UI stays responsive, then starts
     * MainActivity from onPostExecute on the main thread. A zero or negative delay starts it
     * synchronously. An interrupted sleep is only printed, and MainActivity still starts.
     */
    public final void delayThenStart(final long delayTime, final boolean goNext) {
        if(delayTime > 0) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... voids) {
                    try {
                        Thread.sleep(delayTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    startMainActivity(goNext);
                }
            }.execute();
        } else {
            startMainActivity(goNext);
        }
    }

    /**
     * Builds the consent text from a prefix resource followed by a fixed sentence, then marks
     * three ranges by offset from the prefix length p. The agreement title spans p to p+6. The
     * policy title starts at p+7, skipping one joining character, and ends at p+13. The
     * agree-button phrase spans p+75 to p+79. Editing the fixed sentence shifts these ranges, so
     * the offsets must be recounted with it.
     */
    public final void showPrivacyDialog() {
        CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
        params.title = "使用须知";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String content1 = getResources().getString(R.string.splash_privacy_text_prefix);
        stringBuilder.append(content1 + "《用户协议》和《隐私政策》帮助你了解我们收集、使用、存储个人信息情况、以及你所享有的相关权利。\n\n我们将严格遵守各项条款，以便为你提供更好的服务。点击同意按钮即表示你自觉遵守以上协议，我们将严格保护你的个人信息，确保信息安全。");
        // 《用户协议》
        setClickableSpan(stringBuilder, content1.length(), content1.length() + 6, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBrowserActivity.startUserAgreement(SplashActivity.this);
            }
        });
        // 《隐私政策》
        setClickableSpan(stringBuilder, content1.length() + 7, content1.length() + 13, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBrowserActivity.startPrivacyPolicy(SplashActivity.this);
            }
        });
        // “同意按钮”：仅高亮，点击无操作
        setClickableSpan(stringBuilder, content1.length() + 75, content1.length() + 79, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        params.richMessage = stringBuilder;
        // No back press, outside touch or close button can dismiss the dialog, so the user must
        // choose exit or agree.
        params.cancelableOnBack = false;
        params.cancelableOnTouchOutside = false;
        params.showClose = false;
        // 不同意
        params.cancelText = "退出";
        params.cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        // 同意
        params.confirmText = "同意";
        params.confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrivacyAgreed(true);
            }
        };
        DialogHelper.showAlertDialog(this, params);
    }

    /**
     * Puts a click span and an accent-colour span on the same range; the end index is exclusive.
     * EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside both spans. A null listener
     * gives a highlight that does nothing on click.
     */
    public final void setClickableSpan(final SpannableStringBuilder stringBuilder, int start, int end, final View.OnClickListener listener) {
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(listener != null) {
                    listener.onClick(widget);
                }
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * On success with parseable data, the guest info is saved before the runnable runs, so
     * initAction sees the new token. Success without a data object, and outright failure, each
     * show their own retry dialog and never run the runnable.
     */
    public final void fetchGuestInfo(final Runnable runnable) {
        CloudApi.getGuestUser(new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo info) {
                AppLog.error(error);
                // 第一次启动，网络失败后提示: "首次使用轻语记需要联网哦~请检查您的网络连接后重试~"
                showFirstLaunchNetworkDialog();
            }

            @Override
            public void onSuccess(CommonResponseInfo info) {
                GuestInfo guestInfo = info.getDataObject(GuestInfo.class);
                AppLog.debug("response");
                if(guestInfo != null) {
                    AppPrefs.setGuestInfo(guestInfo);
                    runnable.run();
                } else {
                    showGuestInfoErrorDialog();
                }
            }
        });
    }

    /**
     * Shown when the server answers but no guest info can be parsed. Its only button restarts the
     * whole launch path with no delay, cache clear included.
     */
    public final void showGuestInfoErrorDialog() {
        CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
        params.message = "游客信息获取失败~请检查您的网络连接后重试~";
        params.richMessage = null;
        params.cancelableOnBack = false;
        params.cancelableOnTouchOutside = false;
        params.showClose = false;

        params.confirmText = "重试";
        params.confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAppAndRoute(0, true);
            }
        };
        DialogHelper.showAlertDialog(this, params);
    }

    /**
     * Shown when the guest fetch fails. Retrying is the only way out, and it restarts
     * initAppAndRoute from the cache clear.
     */
    public final void showFirstLaunchNetworkDialog() {
        CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
        params.message = "首次使用轻语记需要联网哦~请检查您的网络连接后重试~";
        params.richMessage = null;
        params.cancelableOnBack = false;
        params.cancelableOnTouchOutside = false;
        params.showClose = false;

        params.confirmText = "重试";
        params.confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAppAndRoute(0, true);
            }
        };
        DialogHelper.showAlertDialog(this, params);
    }

    public final void checkVersionUpgrade() {
        VersionManager.VersionUpgradeInfo upgradeInfo = VersionManager.getInstance().getUpgradeInfo();
        // Repair runs only when the upgrade info reports both an upgrade and a first install; any
        // other combination returns without doing anything.
        if(!upgradeInfo.isUpgrade) {
            return;
        }
        if(upgradeInfo.isFirstInstall) {
            repairImageRecords();
        }
    }

    /**
     * 对本地文件仍存在的图片重新上传，并更新记录内容
     */
    public final void repairImageRecords() {
        if(AppPrefs.isReUploadImageDone340()) {//仅执行一次
            return;
        }

        // 扫描所有记录，对本地存在的图片进行重新上传
        List<RecordInfoEntity> allRecords = RecordManager.getInstance().getAllRecords();
        // With no records there is nothing to repair, so the flag is set at once.
        if(allRecords.size() <= 0) {
            AppPrefs.setReUploadImageDone340(true);
            return;
        }
        for(RecordInfoEntity record :allRecords) {
            // Items are parsed from the record's content JSON and changed in place; they are
            // serialised again only if one of them changed.
            List<RecordEditContentItem> contentItems = RecordContents.parseItems(record.getContentJson());
            boolean modified = false;
            for(int i=0; i<contentItems.size(); i++) {
                RecordEditContentItem contentItem = contentItems.get(i);
                // 压缩中的图片：重新压缩后上传
                if(contentItem.getContentType().equalsIgnoreCase("image_compressing")) {
                    File file = new File(contentItem.getImageUrlLocal());
                    // Items whose local file is gone keep their old sync id untouched.
                    if(file.exists() && file.isFile()) {
                        String oldSyncFileId = new String(contentItem.getImageSyncFileId());
                        // 压缩一次保存到本地
                        String compressedPath = ImageCompressor.compressImage(getActivity(), contentItem.getImageUrlLocal());
                        // The compressed copy is uploaded instead of the original, and the item
                        // becomes a plain image.
                        contentItem.setContentType("image");
                        // The upload returns the new sync id that replaces the item's old one; the
                        // record id and temporary id tie the upload to this record.
                        String newSyncFileId = CloudUploader.getInstance().uploadImage(compressedPath, record.getRecordId(), record.getTmpId());
                        contentItem.setImageSyncFileId(newSyncFileId);
                        modified = true;

                        EventTracker.trackImageUpload("imageRepair1");

                        String.format("imageRepair1...reUpload image from compressing...oldSyncFileId=%s, newSyncFileId=%s, localUrl=%s",
                                oldSyncFileId, newSyncFileId, contentItem.getImageUrlLocal());
                    }
                }
                // 普通图片：直接重新上传
                else if(contentItem.getContentType().equalsIgnoreCase("image")) {
                    File file = new File(contentItem.getImageUrlLocal());
                    if(file.exists() && file.isFile()) {
                        String oldSyncFileId = new String(contentItem.getImageSyncFileId());
                        // Plain images are uploaded from their existing local path without
                        // compression.
                        String newSyncFileId = CloudUploader.getInstance().uploadImage(contentItem.getImageUrlLocal(), record.getRecordId(), record.getTmpId());
                        contentItem.setImageSyncFileId(newSyncFileId);
                        modified = true;

                        EventTracker.trackImageUpload("imageRepair2");

                        String.format("imageRepair2...reUpload image...oldSyncFileId=%s, newSyncFileId=%s, localUrl=%s",
                                oldSyncFileId, newSyncFileId, contentItem.getImageUrlLocal());
                    }
                }
            }
            // 值发生了变化更新内容
            if(modified) {
                // The whole item list, unchanged items included, becomes the new content JSON. It
                // is queued as a sync task with a fresh draft id, and the record's other fields
                // are passed through as they are.
                String contentJson = GsonUtils.toJson(contentItems);
                // 将内容更新
                RecordManager.getInstance().enqueueSyncTask(record.getRecordId(), record.getTmpId(), 2
                        , DraftController.generateDraftId(), record.getTitle(), contentJson, record.getIsFavorite()
                        , record.getLabelJson(), record.getSkinId(), record.getAlarmRecordId(), record.getAlarmTmpId(), false);
            }
        }
        // The flag is set only after every record is processed, so an exception partway through
        // leaves it unset and the scan runs again next time.
        AppPrefs.setReUploadImageDone340(true);
    }
}
