/*
 * Runs the SMS-code login screen: the user types an 11-digit mobile number, requests a code,
 * enters the six-digit code and submits. initView binds the views and wires the listeners, and two
 * text watchers keep the clear buttons and the login button in step with both fields.
 * requestSmsCode validates the number, applies a one-minute limit read from the account cache and
 * calls the send-code API. On success, startCountdown disables the send button for up to 60
 * seconds. submitLogin validates again, calls the login API, stores the returned user, posts a
 * LoginEvent and finishes with RESULT_OK; onDestroy cancels any running countdown.
 */
package com.beldarel.noteapp.m01_login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.account.AccountStatus;
import app.analytics.EventTracker;
import app.login.OneKeyLoginManager;
import app.prefs.AppPrefs;
import app.toast.ToastHelper;
import app.upload.model.LoginEvent;

import api.CloudApi;

import com.blankj.utilcode.util.KeyboardUtils;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivity;
import com.beldarel.noteapp.common.activity.CommonBrowserActivity;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.user.UserInfo;

import callback.ApiCallback;

import log.AppLog;

import org.greenrobot.eventbus.EventBus;

import app.util2.DelayHelper;

public class MobileLoginActivity extends BaseActivity {
    /**
     * Cache key under which requestSmsCode looks up the time of the last code request, in
     * milliseconds comparable with System.currentTimeMillis.
     */
    public static final String LAST_SEND_SMS_CODE_TIME_KEY = "lastSendSmsCodeTime";

    public ImageButton backButton;

    public TextView countryCodeView;
    public ImageButton clearMobileButton;

    public EditText mobileEdit;

    public Button sendSmsButton;
    public ImageButton clearSmsButton;

    public EditText smsCodeEdit;

    public CheckBox agreementCheckBox;

    public TextView userAgreementView;

    public TextView privacyPolicyView;

    public Button loginButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_mobile;
    }

    @Override
    public void initView() {
        super.initView();

        backButton = (ImageButton) findViewById(R.id.btnBack);

        countryCodeView = (TextView) findViewById(R.id.tvCountryCode);
        clearMobileButton = (ImageButton) findViewById(R.id.btnClearMobile);

        mobileEdit = (EditText) findViewById(R.id.tvMobile);

        sendSmsButton = (Button) findViewById(R.id.btnSendSmsCode);
        clearSmsButton = (ImageButton) findViewById(R.id.btnClearSmsCode);

        smsCodeEdit = (EditText) findViewById(R.id.tvSmsCode);

        agreementCheckBox = (CheckBox) findViewById(R.id.chkAgreement);

        userAgreementView = (TextView) findViewById(R.id.tvUserAgreement);

        privacyPolicyView = (TextView) findViewById(R.id.tvUserPrivacyPolicy);

        loginButton = (Button) findViewById(R.id.btnLogin);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        clearMobileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobileEdit.setText("");
            }
        });

        clearSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smsCodeEdit.setText("");
            }
        });

        // Each watcher shows its field's clear button only while that field has text. It then
        // rechecks the login button with the new text plus the other field's current text, because
        // onTextChanged only supplies this field's value.
        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    clearMobileButton.setVisibility(View.VISIBLE);
                } else {
                    clearMobileButton.setVisibility(View.GONE);
                }

                updateLoginButtonState(charSequence.toString(), smsCodeEdit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        smsCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    clearSmsButton.setVisibility(View.VISIBLE);
                } else {
                    clearSmsButton.setVisibility(View.GONE);
                }

                updateLoginButtonState(mobileEdit.getText().toString(), charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Reads the number at click time; all checks happen inside requestSmsCode.
        sendSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = mobileEdit.getText().toString();
                requestSmsCode(mobile);
            }
        });

        userAgreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonBrowserActivity.startUserAgreement(getActivity());
            }
        });

        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonBrowserActivity.startPrivacyPolicy(getActivity());
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitLogin();
            }
        });

        // Posted to the main thread with a 300 ms delay, so the keyboard opens for the mobile
        // field after initView has returned.
        DelayHelper.runOnMainDelayed(300L, new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(mobileEdit);
            }
        });
    }

    /**
     * Checks run in a fixed order: mobile length, mobile format, code length, then agreement. The
     * first failure shows a toast and stops before any network call; for the field checks it also
     * moves focus and the keyboard to the bad field. For example, mobile "1234" with code "123456"
     * stops at the first check.
     */
    public final void submitLogin() {
        String mobile = mobileEdit.getText().toString();
        String smsCode = smsCodeEdit.getText().toString();

        if (mobile.length() != 11) {
            ToastHelper.showToastText("请输入完整的手机号码");
            mobileEdit.requestFocus();
            KeyboardUtils.showSoftInput(mobileEdit);
            return;
        }

        if (!isValidMobile(mobile)) {
            ToastHelper.showToastText("请输入正确的手机号码");
            mobileEdit.requestFocus();
            KeyboardUtils.showSoftInput(mobileEdit);
            return;
        }

        if (smsCode.length() != 6) {
            ToastHelper.showToastText("请输入完整的验证码");
            smsCodeEdit.requestFocus();
            KeyboardUtils.showSoftInput(smsCodeEdit);
            return;
        }

        if (!agreementCheckBox.isChecked()) {
            ToastHelper.showToastText("请先阅读并同意用户协议和隐私政策再登录");
            return;
        }

        // The loading view is shown before the asynchronous call, and each callback dismisses it
        // before doing anything that depends on the result.
        showLoading();

        CloudApi.login(1, mobile, smsCode, null, null, new ApiCallback() {
            @Override
            public void onFailure(Throwable t, CommonResponseInfo info) {
                AppLog.error(t);

                dismissLoading();

                ToastHelper.handleNetworkError(t, info);
            }

            @Override
            public void onSuccess(CommonResponseInfo info) {
                dismissLoading();

                // If the response data cannot be read as UserInfo, nothing is stored, only an
                // error toast is shown, and the screen stays open.
                UserInfo userInfo = info.getDataObject(UserInfo.class);
                if (userInfo != null) {
                    // The user is saved before the LoginEvent is posted, so the stored user is
                    // already in place when the event goes out.
                    AppPrefs.setUserInfo(userInfo);

                    EventBus.getDefault().post(new LoginEvent("mobilesms"));

                    ToastHelper.showToastText("登录成功");

                    EventTracker.trackLogin("sms");

                    // When an award popup is shown, finish after it is confirmed; otherwise finish right away
                    boolean hasAward = OneKeyLoginManager.parseAndShowAward(getActivity(), info, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both finish paths wait 1000 ms and set RESULT_OK, so the caller
                            // receives the same successful result whether or not an award popup
                            // appeared.
                            DelayHelper.runOnMainDelayed(1000L, new Runnable() {
                                @Override
                                public void run() {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        }
                    });

                    if (!hasAward) {
                        DelayHelper.runOnMainDelayed(1000L, new Runnable() {
                            @Override
                            public void run() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                } else {
                    ToastHelper.showToastText("登录失败，用户信息转化错误，请重试。或在意见反馈中反馈问题。");
                }
            }
        });

    }

    /**
     * The button is enabled only when both fields are non-empty; length and format are checked at
     * submit time, not here. The locals hasMobile and hasCode hold true for an empty field. For
     * example, mobile "1" with an empty code gives a disabled button, while "1" and "2" give an
     * enabled one.
     */
    public final void updateLoginButtonState(String mobile, String smsCode) {
        boolean enabled = true;

        boolean hasMobile = TextUtils.isEmpty(mobile) || mobile.length() <= 0;
        boolean hasCode = TextUtils.isEmpty(smsCode) || smsCode.length() <= 0;

        if (hasMobile || hasCode) {
            enabled = false;
        }

        if (enabled) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    /**
     * A valid number is non-empty, exactly 11 characters, parseable as a long and starts with "1".
     * Long.parseLong accepts a leading sign, but a sign then fails the prefix check, so only
     * digits pass. For example, "12345678901" passes, "+2345678901" fails at the prefix and
     * "1234567890a" fails to parse. Any Throwable from parsing counts as invalid.
     */
    public boolean isValidMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }

        if (mobile.length() != 11) {
            return false;
        }

        try {
            Long.parseLong(mobile);
        } catch (Throwable t) {
            return false;
        }

        if (!mobile.startsWith("1")) {
            return false;
        }

        return true;
    }

    public final void requestSmsCode(String mobile) {
        // The length is checked first so a short number gets the incomplete-number toast rather
        // than the wrong-number one, even though isValidMobile would also reject it.
        if (mobile.length() != 11) {
            ToastHelper.showToastText("请输入完整的手机号码");
            mobileEdit.requestFocus();
            return;
        }

        if (!isValidMobile(mobile)) {
            ToastHelper.showToastText("请输入正确的手机号码");
            mobileEdit.requestFocus();
            return;
        }

        long nowTime = System.currentTimeMillis();
        Object obj = AccountStatus.getCache(LAST_SEND_SMS_CODE_TIME_KEY);
        // With no cached value, lastTime stays 0, so nowTime minus it far exceeds a minute and the
        // first request passes the limit.
        long lastTime = 0;
        if (obj != null) {
            // The cached value must be a Long; any other type would throw ClassCastException here.
            lastTime = (Long)obj;
        }

        // At most one SMS code request per minute
        if (nowTime - lastTime < 60 * 1000) {
            // For example, a cached time 45,000 ms before now gives 45,000 < 60,000, so the
            // request is refused; at 60,000 ms it goes through.
            ToastHelper.showToastText("发送短信过于频繁，请稍后再试");
            return;
        }

        showLoading();

        CloudApi.sendVerifyCode(1, 1, mobile, new ApiCallback() {
            @Override
            public void onFailure(Throwable t, CommonResponseInfo info) {
                dismissLoading();
                ToastHelper.handleNetworkError(t, info);
            }

            @Override
            public void onSuccess(CommonResponseInfo info) {
                dismissLoading();

                ToastHelper.showToastText("短信已发送");

                // The countdown starts only after the server accepts the request; on failure the
                // send button stays enabled for a retry.
                startCountdown();
            }
        });
    }

    /**
     * Seconds left before the send button is re-enabled; startCountdown sets it to 60 and each
     * tick lowers it by one.
     */
    public int countdownSeconds = 0;
    /**
     * The running timer, or null; cancelCountdown stops it and clears this field.
     */
    public CountDownTimer countDownTimer;

    public final void startCountdown() {
        // An earlier timer is cancelled first, so two timers never lower the same counter.
        cancelCountdown();

        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The count goes by ticks rather than by millisUntilFinished. When it reaches 0,
                // the button is restored here by calling onFinish directly; if the timer later
                // calls onFinish itself, it just sets the same state again.
                countdownSeconds--;
                if (countdownSeconds > 0) {
                    sendSmsButton.setText(String.valueOf(countdownSeconds) + " 秒后重发");
                } else {
                    onFinish();
                }
            }

            @Override
            public void onFinish() {
                sendSmsButton.setEnabled(true);
                sendSmsButton.setText("获取验证码");
            }
        };

        // The button is disabled and labelled before start, so no second request can be made while
        // waiting for the first tick.
        sendSmsButton.setEnabled(false);
        countdownSeconds = 60;
        sendSmsButton.setText(String.valueOf(countdownSeconds) + " 秒后重发");
        countDownTimer.start();
    }

    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before teardown, so its ticks no longer update this activity's
        // button after it is destroyed.
        cancelCountdown();
        super.onDestroy();
    }
}
