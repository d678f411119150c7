/*
 * Wraps ToastManager in static calls: initToast installs ToastStyle and centers toasts with a 48
 * dp vertical offset, and the show methods pass text or a resource id straight through.
 */
package app.toast;

import android.app.Application;
import android.text.TextUtils;
import android.view.Gravity;

import com.blankj.utilcode.util.ConvertUtils;
import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;

import toast.ToastManager;

public class ToastHelper {

    public static void initToast(Application application) {
        ToastManager.init(application, new ToastStyle(application));
        ToastManager.setGravity(Gravity.CENTER, 0, ConvertUtils.dp2px(48.0F));
    }

    public static void showToastRes(int resId) {
        ToastManager.showRes(resId);
    }

    public static void showToastText(String text) {
        ToastManager.showText(text);
    }

    /**
     * The text comes from the response's message when responseInfo is non-null, otherwise from the
     * network-error string resource.
     */
    public static void showNetworkError(String msg, Throwable throwable, CommonResponseInfo responseInfo) {
        String errorMsg = responseInfo != null ?
                responseInfo.getMsg() :
                CZApplication.getInstance().getResources().getString(R.string.net_work_Error);


        if (TextUtils.isEmpty(msg)) {
            showToastText(errorMsg);
        } else {
            showToastText(errorMsg);
        }
    }

    /**
     * Passes a null message, so only responseInfo decides the text.
     */
    public static void handleNetworkError(Throwable throwable, CommonResponseInfo responseInfo) {
        showNetworkError(null, throwable, responseInfo);
    }

}
