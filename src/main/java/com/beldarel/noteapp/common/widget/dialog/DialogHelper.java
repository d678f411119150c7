/*
 * Static entry points that create and show the app's popups through XPopup.Builder. Most
 * alert-style dialogs fill a CommonAlertDialogView.DialogParams and pass it to showAlertDialog.
 * showAlertDialog wraps it in a CommonAlertDialogView, copies the cancel and animation flags into
 * popupInfo, and installs a dismiss listener before show(). The other methods build a custom popup
 * view, set its drag, back-press and outside-touch flags on popupInfo after asCustom, and then
 * call show(). initXPopup sets library-wide animation duration and primary colour, which affect
 * popups created after it runs.
 */
package com.beldarel.noteapp.common.widget.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.AwardInfo;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.m01_login.LoginAwardPopup;
import com.beldarel.noteapp.m02_main.guide.FirstGuidePopup;
import com.beldarel.noteapp.m03_my.GalleryActivity;
import com.beldarel.noteapp.m03_my.GalleryImageViewerPopupView;
import com.beldarel.noteapp.m05_editor.RecordExportPopup;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.beldarel.noteapp.m07_buy.QueryOrderLoadingPopup;
import com.beldarel.noteapp.m14_share.ShareDialog;
import com.beldarel.noteapp.m20_template.TemplatePreviewPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;

import app.account.AccountStatus;
import app.image.viewer.ImageItem2;
import app.image.viewer.ImageViewerLoader;
import app.login.OneKeyLoginManager;
import notes.model.NoteEntry;

import storage.SpUtils;

import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;

import app.util2.DelayHelper;

/**
 * desc: 弹窗工具类
 */
public class DialogHelper {

    /**
     * 显示联网查询订单支付状态加载框
     */
    public static QueryOrderLoadingPopup showQueryOrderLoading(Activity activity) {
        // asCustom hands back the same view it was given, so the cast is valid. The popup is
        // returned without being shown, and the caller must call show() and later dismiss it.
        // Drag, back press and outside touch are all disabled, so only code can close it;
        // isDestroyOnDismiss(false) keeps the instance intact after dismissal.
        return (QueryOrderLoadingPopup) new XPopup.Builder(activity)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(false)
                .asCustom(new QueryOrderLoadingPopup(activity));
    }

    /**
     * 初始化弹窗库的基础配置信息
     */
    public static void initXPopup(Application application) {
        // Sets XPopup's global defaults: a 500 ms animation and the app's accent colour as the
        // primary colour.
        XPopup.setAnimationDuration(500);
        XPopup.setPrimaryColor(application.getResources().getColor(R.color.colorAccent));
    }

    /**
     * 显示通用提醒弹窗
     */
    public static @NonNull
    BasePopupView showAlertDialog(@NonNull Context context,
                                  @NonNull CommonAlertDialogView.DialogParams params) {
        // The params' animated and cancelable flags are copied into popupInfo after asCustom() and before
        // show(), so they are in place when the popup first appears.
        CommonAlertDialogView alertDialogView = new CommonAlertDialogView(context, params);
        // isViewMode(true) is set on the builder; the resulting popup is the alertDialogView
        // itself with popupInfo attached.
        BasePopupView popup = new XPopup.Builder(context)
                .isViewMode(true)
                .asCustom(alertDialogView);
        // When animated is false, drag is turned off and the animation is set to
        // TranslateAlphaFromBottom; when it is true, drag is enabled and the builder's default
        // animation is kept.
        popup.popupInfo.enableDrag = params.animated;
        if (!params.animated) {
            popup.popupInfo.popupAnimation = com.lxj.xpopup.enums.PopupAnimation.TranslateAlphaFromBottom;
        }
        popup.popupInfo.isDismissOnBackPressed = params.cancelableOnBack;
        popup.popupInfo.isDismissOnTouchOutside = params.cancelableOnTouchOutside;
        // Wires the dialog's button handlers to close this popup after the caller's listener has
        // run.
        alertDialogView.setDismissListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.show();
        return popup;
    }

    /**
     * Shows a single "确定" button, because only confirmListener is set. The wrapper is always
     * non-null even when btnListener is null, so the button still closes the dialog.
     */
    public static void showConfirmDialog(@NonNull Activity activity,
                                         @NonNull String title,
                                         @NonNull String msg,
                                         @Nullable android.view.View.OnClickListener btnListener) {
        CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
        params.cancelableOnBack = true;
        params.cancelableOnTouchOutside = true;
        params.title = title;
        params.message = msg;
        params.confirmText = "确定";
        params.confirmListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnListener != null) {
                    btnListener.onClick(v);
                }
            }
        };
        showAlertDialog(activity, params);
    }

    public static void showConfirmCancelDialog(@NonNull Activity activity,
                                               @NonNull String title,
                                               @NonNull String msg,
                                               @Nullable android.view.View.OnClickListener btnListener) {
        CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
        params.cancelableOnBack = true;
        params.cancelableOnTouchOutside = true;
        params.title = title;
        params.message = msg;
        params.cancelText = "取消";
        // A non-null, empty cancel listener is what selects the two-button row in
        // CommonAlertDialogView; tapping cancel only closes the dialog.
        params.cancelListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        params.confirmText = "确定";
        params.confirmListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnListener != null) {
                    btnListener.onClick(v);
                }
            }
        };
        showAlertDialog(activity, params);
    }

    /**
     * 登录奖励弹窗
     */
    public static void showLoginAward(Activity activity,
                                      AwardInfo awardInfo,
                                      View.OnClickListener closeListener) {
        // Drag, back press and outside touch are all off, so the popup closes only through its own
        // button; closeListener is passed to LoginAwardPopup.
        LoginAwardPopup loginAwardPopup =
                new LoginAwardPopup(activity, awardInfo, closeListener);
        BasePopupView popup = new XPopup.Builder(activity)
                .asCustom(loginAwardPopup);
        popup.popupInfo.enableDrag = false;
        popup.popupInfo.popupAnimation = com.lxj.xpopup.enums.PopupAnimation.TranslateAlphaFromBottom;
        // 只能点击按钮
        popup.popupInfo.isDismissOnBackPressed = false;
        popup.popupInfo.isDismissOnTouchOutside = false;
        popup.show();
    }

    /**
     * 网络接口请求报错
     */
    public static void showNetworkError(@NonNull Activity activity,
                                        @Nullable String requestName,
                                        @Nullable Throwable throwable,
                                        @Nullable CommonResponseInfo errorResult) {
        // Uses the server message from errorResult when one is given, otherwise the generic
        // network-error string resource; no title is set, so the dialog shows the message and a
        // single "我知道了" button.
        String err = errorResult != null ? errorResult.getMsg() : CZApplication.getInstance().getResources().getString(R.string.net_work_Error);
        TextUtils.isEmpty(requestName);
        CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
        params.message = err;
        params.confirmText = "我知道了";
        params.confirmListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        showAlertDialog(activity, params);
    }

    /**
     * 接口请求报错
     */
    public static void showRequestError(@NonNull Activity activity,
                                        @Nullable Throwable throwable,
                                        @Nullable CommonResponseInfo errorResult) {
        showNetworkError(activity, null, throwable, errorResult);
    }

    /**
     * 注销账户二次确认，带倒计时的确认弹窗
     */
    public static void showDeleteAccountDialog(final Activity context, final View.OnClickListener confirmClick) {
        CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
        // Ten seconds of countdown keeps "确定" disabled and labelled "确定 (11)" down to "确定 (1)"
        // before it becomes tappable. If confirmClick is null, only the single cancel button is
        // shown, because only cancelListener is set.
        params.countdownSeconds = 10;
        params.title = "注销账号";
        params.message = context.getResources().getString(R.string.delete_account);
        params.cancelText = "取消";
        params.cancelListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        params.confirmText = "确定";
        params.confirmListener = confirmClick;
        showAlertDialog(context, params);
    }

    /**
     * 图片正在压缩中
     */
    public static void showCompressingDialog(@NonNull Activity context, @Nullable View.OnClickListener confirmClick) {
        // Delegates to showConfirmDialog with a wrapper, so a null confirmClick still yields a
        // working confirm button that just closes the dialog.
        showConfirmDialog(context, "图片正在压缩中", "图片正在压缩中，请等待压缩完成后再操作", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClick != null) {
                    confirmClick.onClick(v);
                }
            }
        });
    }

    /**
     * Two buttons when listener is non-null; with a null listener only the single "取消" button
     * appears, because only cancelListener is set.
     */
    public static void showDeleteImageDialog(@NonNull Context context, @Nullable View.OnClickListener listener) {
        CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
        params.title = "删除图片";
        params.message = "确定要删除该图片吗？";
        params.cancelText = "取消";
        params.cancelListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        params.confirmText = "删除";
        params.confirmListener = listener;
        showAlertDialog(context, params);
    }

    /**
     * 展示首次使用提醒，只展示一次
     */
    public static void showFirstGuide(@NonNull Activity activity, View.OnClickListener confirmClickListener) {
        // Returns early for logged-in users, or when the persisted FIRST_GUIDE_POPUP_SHOWN flag is
        // already set.
        if (AccountStatus.isLoggedIn()) {
            // 已登录，无需显示
            return;
        }
        // 是否已展示过
        if (SpUtils.getFlag(0, "FIRST_GUIDE_POPUP_SHOWN")) {
            return;
        }
        FirstGuidePopup popup = new FirstGuidePopup(activity, confirmClickListener);
        BasePopupView popupView = new XPopup.Builder(activity)
                .isViewMode(true)
                .asCustom(popup);
        popupView.popupInfo.enableDrag = false;
        popupView.popupInfo.isDismissOnBackPressed = false;
        popupView.popupInfo.isDismissOnTouchOutside = false;
        popupView.popupInfo.popupAnimation = com.lxj.xpopup.enums.PopupAnimation.TranslateAlphaFromBottom;
        // The flag is written right after show(), so later calls return before building the popup,
        // whether or not the user finished the guide.
        popupView.show();
        // 标记已展示
        SpUtils.setFlag("FIRST_GUIDE_POPUP_SHOWN");
    }

    /**
     * 显示图片预览对话框
     */
    public static void showImageViewer(Context context,
                                       ImageView view,
                                       int position,
                                       List<ImageItem2> imageItemList) {
        // Same viewer with no page-change callback.
        showImageViewerWithListener(context, view, position, imageItemList, null);
    }

    /**
     * 显示图片预览对话框
     */
    public static void showImageViewerWithListener(Context context,
                                                   ImageView view,
                                                   int position,
                                                   List<ImageItem2> imageItemList,
                                                   OnSrcViewUpdateListener listener) {
        // 使用自定义的图片加载器
        ImageViewerLoader imageViewerLoader = new ImageViewerLoader();
        // Copies the caller's items into a new ArrayList, which is handed to the viewer.
        ArrayList<ImageItem2> list = new ArrayList(imageItemList);
        // Positional arguments follow XPopup's asImageViewer signature: source view and start
        // index, the list, non-infinite paging, placeholder shown with default (-1) colours and
        // radius, the save button shown, and a dark background; the callback forwards page changes
        // only when listener is non-null.
        ImageViewerPopupView imageViewerView = new XPopup.Builder(context)
                .asImageViewer(
                        view,
                        position,
                        list,
                        false,
                        true,
                        -1,
                        -1,
                        -1,
                        true,
                        Color.rgb(32, 36, 46),
                        new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                if (listener != null) {
                                    listener.onSrcViewUpdate(popupView, position);
                                }
                            }
                        },
                        imageViewerLoader,
                        null);
        imageViewerView.show();
    }

    public static void showGalleryViewer(Context context,
                                         ImageView view,
                                         int position,
                                         List<ImageItem2> imageItemList,
                                         List<GalleryActivity.GalleryItem> galleryItemList) {
        ImageViewerLoader imageViewerLoader = new ImageViewerLoader();
        ArrayList<ImageItem2> list = new ArrayList(imageItemList);
        // Builds the gallery subclass directly with the same settings that
        // showImageViewerWithListener passes to asImageViewer, plus galleryItemList for the
        // subclass.
        ImageViewerPopupView imageViewerView =
                new GalleryImageViewerPopupView(context, galleryItemList)
                        .setSrcView(view, position)
                        .setImageUrls(list)
                        .isInfinite(false)
                        .isShowPlaceholder(true)
                        .setPlaceholderColor(-1)
                        .setPlaceholderStrokeColor(-1)
                        .setPlaceholderRadius(-1)
                        .isShowSaveButton(true)
                        .setBgColor(Color.rgb(32, 36, 46))
                        .setSrcViewUpdateListener(new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(com.lxj.xpopup.core.ImageViewerPopupView imageViewerPopupView, int i) {

                            }
                        })
                        .setXPopupImageLoader(imageViewerLoader)
                        .setLongPressListener(null);
        // Passing the view through asCustom gives it the builder's popupInfo before show().
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.asCustom(imageViewerView).show();
    }

    /**
     * 退出登录确认
     */
    public static void showLogoutDialog(@NonNull Activity context,
                                        @Nullable View.OnClickListener confirmClick) {
        CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
        params.title = "退出登录";
        params.message = "确定要退出当前账号吗？";
        // Three cases: a VIP who is still syncing notes or schedules gets a ten-second countdown
        // warning that includes the unsynced-item count; a non-VIP with recordings waiting to
        // upload gets a different warning with the same count; anyone else gets a plain
        // confirmation.
        if (AccountStatus.isVipValid() && (AccountStatus.isNoteSyncing() || AccountStatus.isScheduleSyncing())) {
            String logoutMessage = context.getResources().getString(R.string.logout_msg_data_not_synced, AccountStatus.countUnsyncedItems());
            params.countdownSeconds = 10;
            params.message += "\n\n" + logoutMessage;
            params.confirmText = "确定退出";
            params.confirmListener = confirmClick;
            params.cancelText = "取消";
            params.cancelListener = new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            showAlertDialog(context, params);
        } else if (!AccountStatus.isVipValid() && RecordManager.getInstance().hasWaitUpload()) {
            // Same countdown layout as the syncing case, but with the non-VIP message resource.
            String logoutMessage = context.getResources().getString(R.string.logout_msg_not_vip, AccountStatus.countUnsyncedItems());
            params.countdownSeconds = 10;
            params.message += "\n\n" + logoutMessage;
            params.confirmText = "确定退出";
            params.confirmListener = confirmClick;
            params.cancelText = "取消";
            params.cancelListener = new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            showAlertDialog(context, params);
        } else {
            // In the plain case the roles are reversed: the confirm button is labelled "取消" and
            // only closes the dialog, while the cancel button is labelled "确定退出" and runs
            // confirmClick. Both listeners are set, so the two-button row is used.
            params.confirmText = "取消";
            params.confirmListener = new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            params.cancelText = "确定退出";
            params.cancelListener = confirmClick;
            showAlertDialog(context, params);
        }
    }

    public static void showLoginDialog(@NonNull Activity activity, String msg) {
        CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
        params.message = msg;
        params.confirmText = "立即登录";
        params.confirmListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm handler calls this before the dismiss listener, so the popup is
                // already dismissing when the one-key login starts 300 ms later on the main
                // thread.
                DelayHelper.runOnMainDelayed(300L, new Runnable() {
                    @Override
                    public void run() {
                        OneKeyLoginManager.getInstance().startOneKeyLogin(activity);
                    }
                });
            }
        };
        showAlertDialog(activity, params);
    }

    public static void showVipExpiredDialog(@NonNull Activity activity, MemberBuyActivity.OpenFrom from) {
        CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
        params.message = "您的会员有效期已过，购买会员后可正常使用此功能哦~";
        params.confirmText = "去购买";
        // Single confirm button; after MemberBuyActivity is started, the dialog's dismiss listener
        // closes the popup.
        params.confirmListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberBuyActivity.start(activity, from);
            }
        };
        showAlertDialog(activity, params);
    }

    /**
     * 删除笔记
     */
    public static void showDeleteNoteDialog(@NonNull Activity context,
                                            @Nullable View.OnClickListener confirmClick) {
        CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
        params.title = "删除笔记";
        params.message = "确定要当前笔记吗？";
        params.confirmText = "删除";
        // With a null confirmClick, only the single cancel button is shown, because the layout
        // choice depends on which listeners are non-null.
        params.confirmListener = confirmClick;
        params.cancelText = "取消";
        params.cancelListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        showAlertDialog(context, params);
    }

    /**
     * 展示导出记录弹窗
     */
    public static void showRecordExportDialog(@NonNull Activity activity, RecordExportPopup.OnRecordExportClickListener listener) {
        RecordExportPopup recordExportPopup = new RecordExportPopup(activity);
        recordExportPopup.setOnRecordExportClickListener(listener);
        BasePopupView popupView = new XPopup.Builder(activity)
                .asCustom(recordExportPopup);
        popupView.popupInfo.enableDrag = false;
        popupView.popupInfo.popupAnimation = com.lxj.xpopup.enums.PopupAnimation.TranslateAlphaFromBottom;
        // Back press and outside touch are both disabled, so only RecordExportPopup's own controls
        // close it.
        popupView.popupInfo.isDismissOnBackPressed = false;
        popupView.popupInfo.isDismissOnTouchOutside = false;
        popupView.show();
    }

    public static void showDeleteAllDialog(@NonNull Activity activity,
                                           @Nullable View.OnClickListener confirmClick) {
        // Both delete helpers reuse the two-button confirm dialog; the cancel side only closes it.
        showConfirmCancelDialog(activity, "全部永久删除", "永久删除全部后将无法恢复，确认删除吗？", confirmClick);
    }

    public static void showPermanentDeleteDialog(@NonNull Activity activity,
                                                 @Nullable View.OnClickListener confirmClick) {
        showConfirmCancelDialog(activity, "永久删除", "永久删除后将无法恢复，确认删除吗？", confirmClick);
    }

    public static void showShareDialog(@NonNull Activity activity) {
        ShareDialog shareView = new ShareDialog(activity);
        BasePopupView popup = new XPopup.Builder(activity)
                .asCustom(shareView);
        // Unlike the other custom popups here, this one can be dragged or closed by back press and
        // outside touch.
        popup.popupInfo.enableDrag = true;
        popup.popupInfo.isDismissOnBackPressed = true;
        popup.popupInfo.isDismissOnTouchOutside = true;
        // ShareDialog receives a listener that dismisses the wrapping popup.
        shareView.setDismissListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.show();
    }

    /**
     * 显示模版详情预览界面
     */
    public static void showTemplatePreview(@NonNull Activity activity, boolean isDaily, NoteEntry noteEntry, TemplatePreviewPopup.UseListener useListener) {
        TemplatePreviewPopup popup = new TemplatePreviewPopup(activity, isDaily, noteEntry, useListener);
        BasePopupView popupView = new XPopup.Builder(activity)
                .asCustom(popup);
        popupView.popupInfo.enableDrag = false;
        popupView.popupInfo.popupAnimation = com.lxj.xpopup.enums.PopupAnimation.TranslateAlphaFromBottom;
        // Back press closes the preview, but touching outside does not.
        popupView.popupInfo.isDismissOnBackPressed = true;
        popupView.popupInfo.isDismissOnTouchOutside = false;
        popupView.show();
    }
}
