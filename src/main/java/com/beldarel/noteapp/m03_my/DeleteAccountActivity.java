/*
 * Lets a signed-in user delete their account after confirming it with an SMS code. The send button
 * reads the stored user's mobile number, checks a cached last-send time against a 60-second
 * window, calls the verify-code API and, on success, starts a 60-second countdown that locks the
 * button. The code field drives the clear button and whether the delete button is enabled, and the
 * reason field is capped at 100 characters with a live counter. Deleting needs a 6-character code;
 * a response code of "0" leads, after a 2-second background wait, to clearing the session and a
 * success dialog whose confirm finishes with RESULT_OK.
 */
package com.beldarel.noteapp.m03_my;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.account.AccountStatus;
import app.analytics.EventTracker;
import app.login.OneKeyLoginManager;
import app.prefs.AppPrefs;
import app.toast.ToastHelper;

import api.CloudApi;

import com.blankj.utilcode.util.KeyboardUtils;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.beldarel.noteapp.common.widget.dialog.CommonAlertDialogView;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.databinding.ActivityDeleteAccountBinding;

import callback.ApiCallback;

import log.AppLog;

import java.util.Locale;

import async.TaskCallback;

import app.util2.DelayHelper;

public class DeleteAccountActivity extends BaseActivityViewBinding<ActivityDeleteAccountBinding> {

    /**
     * Kept so cancelCountdown can stop a running timer both before a new one starts and when the
     * screen is destroyed.
     */
    public CountDownTimer countdownTimer;
    /**
     * Seconds left before a resend is allowed. It is set to 60 when a countdown starts and lowered
     * once per tick.
     */
    public int countdownSeconds = 0;
    /**
     * Cache key for the last SMS send time, read through AccountStatus.getCache before each send.
     */
    public static final String LAST_SEND_SMS_CODE_TIME_KEY = "lastSendSmsCodeTime";

    // Set by DeleteAccountActivity_ViewBinding; the screen itself uses binding.
    AppBarView appBarView;
    TextView tvMobile;
    EditText tvSmsCode;
    ImageButton btnClearSmsCode;
    Button btnSendSmsCode;
    EditText edtReason;
    TextView tvCommentCount;
    Button btnDeleteAccount;


    @Override
    public void initView() {
        super.initView();

        binding.appBarView.setTitle("注销账号");
        binding.appBarView.setOnBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the code field has text, so it disappears
                // once the field is emptied.
                if (s.length() > 0) {
                    binding.btnClearSmsCode.setVisibility(View.VISIBLE);
                } else {
                    binding.btnClearSmsCode.setVisibility(View.GONE);
                }
                // Only the delete button's enabled state depends on this. The exact 6-character
                // check is done later, in submitDelete.
                validateInput(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.btnClearSmsCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tvSmsCode.setText("");
            }
        });

        binding.btnSendSmsCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = AppPrefs.getUserInfo();
                // The number comes from the stored user info rather than from the screen, so the
                // code always goes to the account's own phone.
                sendSmsCode(userInfo.getMobile());
            }
        });


        // Shows "0/100" before anything is typed, because the watcher below only fires on changes.
        refreshWordCount(0);

        // The 100-character cap must stay in step with the 100 used as the limit in
        // refreshWordCount.
        binding.edtReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        binding.edtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshWordCount(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.btnDeleteAccount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDelete();
            }
        });
    }

    @Override
    public void afterInitViews() {
        super.afterInitViews();
        UserInfo userInfo = AppPrefs.getUserInfo();
        binding.tvMobile.setText(userInfo.getMobile());
    }


    /**
     * An empty string disables deletion and any non-empty string enables it. For example, "1"
     * enables the button even though submitDelete will still reject it.
     */
    public final void validateInput(String s) {
        if (TextUtils.isEmpty(s) || s.length() <= 0) {
            binding.btnDeleteAccount.setEnabled(false);
        } else {
            binding.btnDeleteAccount.setEnabled(true);
        }
    }


    /**
     * Formats the current reason length against the 100-character cap; 37 typed characters show as
     * "37/100".
     */
    public final void refreshWordCount(int count) {
        binding.tvCommentCount.setText(String.format(Locale.getDefault(), "%d/%d", count, 100));
    }


    private void sendSmsCode(String mobile) {
        //调用发送短信接口
        Object cacheLastSendTime = AccountStatus.getCache(LAST_SEND_SMS_CODE_TIME_KEY);
        // A missing cache entry counts as time 0, so the gap to now is far above 60000 ms and the
        // send goes ahead. A stored value must be a Long, or the cast fails.
        long lastSendTime = cacheLastSendTime == null ? 0 : (long) cacheLastSendTime;
        long currentTime = System.currentTimeMillis();
        // For example, a send cached 45000 ms ago gives 45000 < 60000, so the user gets a toast
        // and no request is made.
        if (currentTime - lastSendTime < 60 * 1000) {
            ToastHelper.showToastText("发送短信过于频繁，请稍后再试");
            return;
        }
        showLoading();
        CloudApi.sendVerifyCode(3, 1, mobile, new ApiCallback() {
            @Override
            public void onSuccess(CommonResponseInfo responseInfo) {
                dismissLoading();
                ToastHelper.showToastText("短信已发送");
                // The countdown starts only after the server accepts the send. On failure the
                // button stays usable.
                startCountdown();
            }

            @Override
            public void onFailure(Throwable error, CommonResponseInfo responseInfo) {
                dismissLoading();
                ToastHelper.handleNetworkError(error, responseInfo);
            }
        });
    }

    private void startCountdown() {
        // Stops any earlier timer first, so a second successful send doesn't leave two timers
        // updating the same button.
        cancelCountdown();

        countdownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Counts its own seconds instead of using millisUntilFinished. Starting from 60,
                // the first tick shows "59 秒后重发".
                countdownSeconds--;
                if (countdownSeconds > 0) {
                    binding.btnSendSmsCode.setText(countdownSeconds + " 秒后重发");
                } else {
                    // When the count reaches 0, the button is restored here directly rather than
                    // waiting for the timer's own finish callback.
                    onFinish();
                }
            }

            @Override
            public void onFinish() {
                binding.btnSendSmsCode.setEnabled(true);
                binding.btnSendSmsCode.setText("获取验证码");
            }
        };

        // The button is disabled and labelled before start(), so it is locked from the moment the
        // countdown begins.
        binding.btnSendSmsCode.setEnabled(false);
        countdownSeconds = 60;
        binding.btnSendSmsCode.setText(countdownSeconds + " 秒后重发");

        countdownTimer.start();
    }


    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled before destruction so that no later tick touches the binding of a finished
        // screen.
        cancelCountdown();
        super.onDestroy();
    }


    public final void submitDelete() {
        String smsCode = binding.tvSmsCode.getText().toString();
        String reason = binding.edtReason.getText().toString();

        // Exactly six characters are required. A 4-character code gets a toast, focus on the code
        // field and the soft keyboard, and nothing is sent.
        if (smsCode.length() != 6) {
            ToastHelper.showToastText("请输入完整的验证码");
            binding.tvSmsCode.requestFocus();
            KeyboardUtils.showSoftInput(binding.tvSmsCode);
            return;
        }

        UserInfo userInfo = AppPrefs.getUserInfo();
        showLoading();

        CloudApi.deleteAccount(userInfo.getToken(), smsCode, reason, new ApiCallback() {
            @Override
            public void onSuccess(CommonResponseInfo responseInfo) {
                // Only a response code of "0" counts as success. Any other code dismisses the
                // loading view and shows the response as an error dialog.
                if (responseInfo.getCode().equalsIgnoreCase("0")) {
                    DelayHelper.getTaskRunner().
                            runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    // The loading view stays up for this 2000 ms wait, and only
                                    // then is the success dialog shown.
                                    DelayHelper.sleepQuietly(2000);
                                }
                            }).
                            then(new TaskCallback<Void>() {
                                @Override
                                public void onResult(Void result) {
                                    dismissLoading();
                                    showDeleteSuccess();
                                }
                            });


                } else {
                    dismissLoading();
                    DialogHelper.showRequestError(getActivity(), null, responseInfo);
                }
            }

            @Override
            public void onFailure(Throwable e, CommonResponseInfo responseInfo) {
                // A transport failure is logged, then reported in a dialog with both the exception
                // and whatever response was received.
                AppLog.error(e);
                dismissLoading();
                DialogHelper.showRequestError(getActivity(), e, responseInfo);
            }
        });
    }

    public final void showDeleteSuccess() {
        EventTracker.trackDeleteAccountSuccess();
        // The user session is cleared before the dialog appears, so the signed-in state is already
        // gone while the user reads it.
        OneKeyLoginManager.getInstance().clearUserSession("deleteAccount");

        CommonAlertDialogView.DialogParams dialogParams = new CommonAlertDialogView.DialogParams();
        dialogParams.animated=false;
        // Back and outside taps are both disabled, so the only way out of the dialog is the
        // confirm button.
        dialogParams.cancelableOnBack=false;
        dialogParams.cancelableOnTouchOutside=false;
        dialogParams.title = "注销账号成功！";
        dialogParams.message = "您已经成功注销了账号，再次感谢您使用轻语记，再见！";
        dialogParams.confirmText = "好的";
        dialogParams.confirmListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                DelayHelper.getTaskRunner()
                        .runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                // After confirm there is a 300 ms wait, then the screen finishes
                                // with RESULT_OK, which its caller can check.
                                DelayHelper.sleepQuietly(300);
                            }
                        })
                        .then(new TaskCallback<Void>() {
                            @Override
                            public void onResult(Void result) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });

            }
        };
        DialogHelper.showAlertDialog(getActivity(), dialogParams);
    }

    @Override
    public ActivityDeleteAccountBinding inflateBinding(LayoutInflater inflater) {
        return ActivityDeleteAccountBinding.inflate(inflater);
    }


}
