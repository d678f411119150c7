/*
 * Screen where a signed-in user enters a redemption code. The confirm button checks, in order,
 * that the code is non-empty, that it holds only letters, digits and hyphens, and that the user is
 * logged in, offering one-key login if not. Only then does redeem send the code with the saved
 * user token to the cloud API. On success it writes the returned VIP expiration into the saved
 * user info, posts VipBuySuccessEvent and shows the server's message.
 */
package com.beldarel.noteapp.m18_settings;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.toast.ToastHelper;
import app.account.AccountStatus;
import app.login.OneKeyLoginManager;
import app.upload.model.VipBuySuccessEvent;
import api.CloudApi;
import callback.ApiCallback;
import org.greenrobot.eventbus.EventBus;
import app.prefs.AppPrefs;
import app.util2.ViewUtils;

import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.api.bean.CheckRedeemCodeResponseInfo;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.databinding.ActivityRedeemCodeBinding;

public class RedeemCodeActivity extends BaseActivityViewBinding<ActivityRedeemCodeBinding> {

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public ActivityRedeemCodeBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityRedeemCodeBinding.inflate(layoutInflater);
    }

    /**
     * The loading indicator stays up until either callback dismisses it, and failures are passed
     * to ToastHelper's network-error handler.
     */
    public final void redeem(String redeemCode) {
        showLoading();
        CloudApi.checkRedeemCode(AppPrefs.getUserInfo().getToken(), redeemCode, new ApiCallback() {

            @Override
            public void onFailure(Throwable t, CommonResponseInfo info) {
                dismissLoading();
                ToastHelper.handleNetworkError(t, info);
            }

            @Override
            public void onSuccess(CommonResponseInfo o) {
                dismissLoading();
                // The field is cleared only on success, so a failed code stays in place for
                // another try.
                binding.redeemCodeEdit.setText("");
                CheckRedeemCodeResponseInfo info = o.getDataObject(CheckRedeemCodeResponseInfo.class);
                UserInfo userInfo = AppPrefs.getUserInfo();
                // Without saved user info the expiration is not stored and no event is posted, but
                // the success dialog still appears.
                if (userInfo != null) {
                    userInfo.setVipExpirationTime(info.getVipExpirationTime());
                    AppPrefs.setUserInfo(userInfo);
                    EventBus.getDefault().post(new VipBuySuccessEvent());
                }
                // The empty listener means confirming only closes the dialog.
                DialogHelper.showConfirmDialog(getActivity(), "兑换成功", o.getMsg(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        binding.appBarView.setTitle("兑换码");
        binding.appBarView.setOnBackClickListener(this::onBackClicked);
        ViewUtils.bindClearButton(binding.redeemCodeEdit, binding.clearButton, null);
        ViewUtils.bindEnableOnText(binding.redeemCodeEdit, binding.confirmButton);
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = binding.redeemCodeEdit.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    DialogHelper.showConfirmDialog(getActivity(), "温馨提示", "请输入兑换码", null);
                } else {
                    // A code like "AB12-CD" passes, while "AB 12" fails because of the space;
                    // after login from the next branch the code is not redeemed automatically.
                    if (!code.matches("^[a-zA-Z0-9-]+$")) {
                        DialogHelper.showConfirmDialog(getActivity(), "温馨提示", "无效的兑换码", null);
                    } else if (!AccountStatus.isLoggedIn()) {
                        DialogHelper.showConfirmDialog(getActivity(), "温馨提示", "此功能需登录后才可使用", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OneKeyLoginManager.getInstance().startOneKeyLogin(getActivity());
                            }
                        });
                    } else {
                        redeem(code);
                    }
                }
            }
        });
    }
}
