/*
 * Drives one-key login through the carrier auth SDK as a singleton. Every step first calls
 * authHelper, which fetches the SDK helper with that step's listener and keeps it in the shared
 * helper field; the callbacks later close the page through that field. The usual path is
 * checkLoginState, optionally preLogin, then startOneKeyLogin, whose token goes to the server in
 * loginWithToken. A successful reply stores the user, posts a LoginEvent and shows any award,
 * while handleErrorCode and clearUserSession undo a login.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.common.api.bean.AwardInfo;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.GetLoginAwardInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.greendao.gen.RecordInfoEntityDao;
import com.beldarel.noteapp.greendao.gen.ScheduleInfoEntityDao;
import com.beldarel.noteapp.greendao.gen.WaitUploadRecordInfoEntityDao;
import com.beldarel.noteapp.greendao.gen.WaitUploadScheduleInfoEntityDao;
import com.beldarel.noteapp.m01_login.MobileLoginActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import api.CloudApi;
import app.common.CommonUtils;
import app.prefs.AppPrefs;
import app.toast.ToastHelper;
import app.upload.model.LoginEvent;
import app.upload.model.TextHolder;
import callback.ApiCallback;
import dao.DaoManager;
import log.AppLog;

/**
 * 一键登录：运营商通过号码认证确认本机号码，凭其 token 登录；不可用时转到短信登录页 MobileLoginActivity。
 */
public class OneKeyLoginManager {
    /** Placeholder, like the tree's other SDK keys. */
    private static final String AUTH_SECRET = "YOUR_AUTH_SECRET";
    /**
     * In milliseconds; used both for pre-fetching the number and for fetching the login token.
     */
    private static final int TIMEOUT_MS = 5000;
    /** The server's loginType for one-key login (SMS is 1). */
    private static final int LOGIN_TYPE_ONE_KEY = 2;

    private static OneKeyLoginManager instance;
    /**
     * Replaced by every authHelper call, including preLogin's call with a null listener, so it
     * holds whichever helper was fetched last.
     */
    private PhoneNumberAuthHelper helper;

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    private PhoneNumberAuthHelper authHelper(TokenResultListener listener) {
        helper = PhoneNumberAuthHelper.getInstance(CZApplication.getInstance(), listener);
        helper.setAuthSDKInfo(AUTH_SECRET);
        return helper;
    }

    /**
     * Checks whether the carrier offers one-key login on this device, pre-fetches the number when
     * asked and it does, then runs the runnable either way.
     */
    public void checkLoginState(final boolean preLoginIfAvailable, final Runnable runnable) {
        authHelper(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String result) {
                if (preLoginIfAvailable) {
                    preLogin();
                }
                // preLogin only starts the fetch and reports in its own listener, so the runnable
                // does not wait for it. The runnable also runs on failure, so callers always go
                // on.
                runnable.run();
            }

            @Override
            public void onTokenFailed(String result) {
                AppLog.debug("one-key login unavailable: " + result);
                runnable.run();
            }
        }).checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }

    /**
     * Fetches the masked number ahead of time so the one-key page opens at once; a failure only
     * makes that page slower.
     */
    public void preLogin() {
        authHelper(null).accelerateLoginPage(TIMEOUT_MS, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
            }

            // Success is ignored and a failure is only logged, so the caller carries on either
            // way.
            @Override
            public void onTokenFailed(String vendor, String result) {
                AppLog.debug("preLogin failed: " + result);
            }
        });
    }

    /**
     * Opens the carrier's one-key page; its token signs the user in. Where the carrier cannot do
     * it, the SMS login screen opens instead.
     */
    public void startOneKeyLogin(final Activity activity) {
        authHelper(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String result) {
                // 600000 carries the token; the other success codes only report the page's state.
                JSONObject ret = parse(result);
                // Any other code, and a result that is not JSON and so parses to an empty object,
                // is ignored, leaving the page open.
                if ("600000".equals(ret.optString("code"))) {
                    loginWithToken(activity, ret.optString("token"));
                }
            }

            @Override
            public void onTokenFailed(String result) {
                AppLog.debug("one-key login unavailable: " + result);
                // The carrier page is closed before the SMS screen opens, so the SMS screen does
                // not open behind it.
                helper.quitLoginPage();
                activity.startActivity(new Intent(activity, MobileLoginActivity.class));
            }
        }).getLoginToken(activity, TIMEOUT_MS);
    }

    private void loginWithToken(final Activity activity, String oneKeyCode) {
        // Login type 2 with the carrier token as the only credential; the other credential slots
        // stay null.
        CloudApi.login(LOGIN_TYPE_ONE_KEY, null, null, oneKeyCode, null, new ApiCallback() {
            @Override
            public void onFailure(Throwable throwable, CommonResponseInfo responseInfo) {
                // The carrier page is closed on both outcomes before anything is shown, so toasts
                // and dialogs are not hidden behind it.
                helper.quitLoginPage();
                ToastHelper.handleNetworkError(throwable, responseInfo);
            }

            @Override
            public void onSuccess(CommonResponseInfo responseInfo) {
                helper.quitLoginPage();
                UserInfo userInfo = responseInfo.getDataObject(UserInfo.class);
                // When the reply data cannot be turned into a UserInfo, nothing is stored and no
                // LoginEvent is posted.
                if (userInfo == null) {
                    ToastHelper.showToastText("登录失败，用户信息转化错误，请重试。");
                    return;
                }
                // Stored before the event is posted, so subscribers that read AppPrefs already see
                // the new user.
                AppPrefs.setUserInfo(userInfo);
                EventBus.getDefault().post(new LoginEvent(CommonUtils.LoginTypes.UVERIFY));
                ToastHelper.showToastText("登录成功");
                parseAndShowAward(activity, responseInfo, null);
            }
        });
    }

    /**
     * A token the server no longer accepts (codes 1001 to 1007) signs the user out and offers a
     * new login.
     */
    public void handleErrorCode(Activity activity, String code) {
        // matches needs the whole code to fit: 1001 through 1007 match, while 1008, 100 or 10010
        // do not; a null code does nothing.
        if (code != null && code.matches("100[1-7]")) {
            // The session is cleared before the dialog appears, so a new login starts from an
            // empty account.
            clearUserSession(CommonUtils.LogoutReasons.USER_TOKEN_INVALID);
            DialogHelper.showLoginDialog(activity, "登录已失效，请重新登录");
        }
    }

    /**
     * Forgets the signed-in user and the account's notes, schedules and their upload queues (the
     * next login downloads them again), and tells the screens, with the reason, that the user left.
     */
    public void clearUserSession(String reason) {
        // The user is cleared first; then every row with a non-null id is deleted from the notes,
        // the schedules and both of their upload queues.
        AppPrefs.setUserInfo(null);
        DaoManager daos = DaoManager.getInstance();
        daos.getRecordInfoDao().deleteWhere(RecordInfoEntityDao.Properties.Id.isNotNull());
        daos.getWaitUploadRecordInfoDao().deleteWhere(WaitUploadRecordInfoEntityDao.Properties.Id.isNotNull());
        daos.getScheduleDao().deleteWhere(ScheduleInfoEntityDao.Properties.Id.isNotNull());
        daos.getWaitUploadScheduleDao().deleteWhere(WaitUploadScheduleInfoEntityDao.Properties.Id.isNotNull());
        // Sent as a TextHolder so that subscribers receive the reason text, such as the
        // token-invalid reason that handleErrorCode passes.
        EventBus.getDefault().post(new TextHolder(reason));
    }

    public static void showAwardDialog(Activity activity, AwardInfo awardInfo, View.OnClickListener closeListener) {
        DialogHelper.showLoginAward(activity, awardInfo, closeListener);
    }

    /**
     * Shows the award that came with a login reply, if any; true when it was shown.
     */
    public static boolean parseAndShowAward(Activity activity, CommonResponseInfo info, View.OnClickListener closeListener) {
        GetLoginAwardInfo awardInfo = info.getDataObject(GetLoginAwardInfo.class);
        // Nothing is shown when the reply has no award data or no current award, and the caller
        // gets false.
        if (awardInfo == null || awardInfo.getCurrentAwardInfo() == null) {
            return false;
        }
        showAwardDialog(activity, awardInfo.getCurrentAwardInfo(), closeListener);
        return true;
    }

    private static JSONObject parse(String result) {
        try {
            // A result that is not JSON gives an empty object, whose optString returns an empty
            // string, so no code matches.
            return new JSONObject(result);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
