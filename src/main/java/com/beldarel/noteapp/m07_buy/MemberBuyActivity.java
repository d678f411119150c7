/*
 * Sells membership goods and pays for them through WeChat Pay, keeping the screen's member header
 * in step. afterInitViews loads the goods pay config, from cache or the network, then
 * bindGoodsList fills the horizontal list and selectGoods marks one item as chosen. The pay button
 * runs startPay, which either starts one-key login or calls createOrder; createOrder gets an order
 * from CloudApi and launchWxPay hands it to WxPayClient, whose result triggers queryOrder and
 * finally the success dialog. The field orderInfo holds the order while the WeChat result is
 * pending, and onResume polls that order a second after the user returns.
 */
package com.beldarel.noteapp.m07_buy;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountStatus;
import app.analytics.EventTracker;
import app.login.OneKeyLoginManager;
import app.login.ScheduleNotifier;
import app.prefs.AppPrefs;
import app.toast.ToastHelper;
import app.upload.model.LoginEvent;

import api.CloudApi;
import callback.ApiCallback;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import order.OrderTracker;
import order.PayCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import wxpay.WxPayClient;
import flashsale.FlashSaleManager;
import app.util2.DelayHelper;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.activity.CommonBrowserActivity;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.GoodsItem;
import com.beldarel.noteapp.common.api.bean.GoodsPayConfigInfo;
import com.beldarel.noteapp.common.api.bean.GuestInfo;
import com.beldarel.noteapp.common.api.bean.PayChannelItem;
import com.beldarel.noteapp.common.api.bean.PayOrderInfo;
import com.beldarel.noteapp.common.api.bean.QueryOrderInfo;
import com.beldarel.noteapp.common.badge.BadgeUtils;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.common.widget.AppBarView;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.beldarel.noteapp.common.widget.decoration.HorizontalItemDecoration;
import com.beldarel.noteapp.common.widget.dialog.CommonAlertDialogView;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.databinding.ActivityMemberBuyBinding;
import com.beldarel.noteapp.m08_order.OrderListActivity;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen built on a view binding; every view it touches is reached through binding, and its
 * EventBus subscription carries a purchase through login.
 */
public class MemberBuyActivity extends BaseActivityViewBinding<ActivityMemberBuyBinding> {

    public static final String TAG = "MemberBuyActivity";

    /**
     * Intent extra holding OpenFrom.getName(); start writes it and getOpenFromName reads it back
     * for the analytics calls.
     */
    public static final String EXTRA_OPEN_FROM_NAME = "EXTRA_OPEN_FROM_NAME";
    /**
     * Key under which loadPayConfig looks up the pay config and stores a freshly fetched one for
     * 60000 ms.
     */
    public static final String CACHE_KEY_GOODS_PAY_CONFIG = "cacheKey.GoodsPayConfig";

    /**
     * Null until the cache or the network supplies a config; bindGoodsList dereferences it, so it
     * must only run after this is set.
     */
    @Nullable
    private GoodsPayConfigInfo payConfig;
    /**
     * Rebuilt by each bindGoodsList call; the checked flag on its items is the only record of the
     * user's selection, and getCheckedGoods reads it back.
     */
    @Nullable
    private List<GoodsItem> goods;
    /**
     * Created in initView, so it is null before that and every use comes later in the lifecycle.
     */
    @Nullable
    private BaseQuickAdapter<GoodsItem, BaseViewHolder> goodsAdapter;

    /**
     * Created on the first startPay call, before any login redirect, so the later createOrder and
     * launchWxPay steps find it already built.
     */
    @Nullable
    private WxPayClient payClient;

    /**
     * Built once by showOrderLoading and reused for every later manual order query.
     */
    private QueryOrderLoadingPopup orderLoadingPopup;
    /**
     * Order whose WeChat result has not arrived; set in launchWxPay and cleared by the pay
     * callback, by createOrder, or by a background query that reports status 5, and onResume polls
     * the server while it is set.
     */
    @Nullable
    private PayOrderInfo orderInfo;

    // Set by MemberBuyActivity_ViewBinding; the screen itself uses binding.
    AppBarLayout appbar;
    AppBarView appBarView;
    DefaultPageView defaultPageView;
    ConstraintLayout clContentArea;
    TextView tvSayHiUserName;
    TextView tvExpirationTitle;
    TextView tvExpiration;
    TextView tvExpirationRemainDays;
    RecyclerView rvGoods;
    TextView tvAlreadySaveMoney;
    LinearLayout llPayButton;
    TextView tvPayButtonAmount;
    CheckBox chkMemberAgreement;
    TextView tvMemberAgreementAuto;
    TextView tvMemberAgreement;

    /**
     * Runs its checks in a fixed order: goods present, item checked, channel found, not a
     * permanent member, WeChat installed, agreement accepted on Huawei or Honor, then login. The
     * first failing check shows a toast and returns without creating an order.
     */
    @SuppressWarnings("ConstantConditions")
    private void startPay(){
        if(goods != null && goods.size() > 0){
            GoodsItem item = getCheckedGoods();
            PayChannelItem payChannel = getWxPayChannel();

            if (item == null) {
                ToastHelper.showToastText("请选择商品");
                return;
            }
            if (payChannel == null) {
                ToastHelper.showToastText("请选择支付方式");
                return;
            }

            if (AccountStatus.isPermanentMember()) {
                ToastHelper.showToastText("您已是永久会员，无需再次购买");
                return;
            }

            // Built here, ahead of the install check and the order request, because launchWxPay
            // uses this client without creating it.
            if (payClient == null) {
                payClient = new WxPayClient(getActivity());
            }

            if (payChannel.getCode().equalsIgnoreCase("wxpay") && !payClient.isInstalled()) {
                ToastHelper.showToastText("请安装【微信应用】后再进行支付");
                return;
            }

            // The checkbox is only visible on these two channels (see initView), so only there
            // must it be ticked.
            if ((AccountStatus.isHuaweiChannel() || AccountStatus.isHonorChannel()) && !binding.chkMemberAgreement.isChecked()) {
                ToastHelper.showToastText("请先阅读并同意《会员服务协议》");
                return;
            }

            // A guest gets the login flow instead of an order; the LoginEvent that login posts
            // reaches onPaySuccessEvent, which calls createOrder for the item still checked.
            if (!AccountStatus.isLoggedIn()) {
                OneKeyLoginManager.getInstance().startOneKeyLogin(getActivity());
            }else{
                createOrder();
            }
        }else{
            ToastHelper.showToastText("当前无可支付商品");
        }
    }

    /**
     * Records the order in orderInfo and in OrderTracker before WeChat opens, so that onResume can
     * still query it if the user returns without a callback. Only the "wxpay" code is paid; any
     * other code just shows a toast.
     */
    private void launchWxPay(@NonNull GoodsItem item, @NonNull PayChannelItem payChannel, @NonNull PayOrderInfo payOrderInfo) {
        orderInfo = payOrderInfo;
        dismissLoading();
        OrderTracker.getInstance().addOrder(payOrderInfo.getOrderId());
        if (payChannel.getCode().equalsIgnoreCase("wxpay")) {
            payClient.pay(getActivity(), payOrderInfo, new PayCallback() {
                @Override
                public void onPayResult(int resultCode, String msg, String orderId, String extData) {
                    // Cleared first so the delayed poll in onResume does not query an order whose
                    // result has already arrived.
                    orderInfo = null;
                    // Code 0 starts a manual query that shows the loading popup; -1, -2 and any
                    // other code toast a message and drop the order from OrderTracker, so it is
                    // never queried.
                    if (resultCode == 0) {
                        queryOrder(true, payOrderInfo.getOrderId());
                    }else if(resultCode == -1){
                        ToastHelper.showToastText("跳转微信支付失败");
                        OrderTracker.getInstance().removeOrder(payOrderInfo.getOrderId());
                    }else if(resultCode == -2){
                        ToastHelper.showToastText("取消支付");
                        OrderTracker.getInstance().removeOrder(payOrderInfo.getOrderId());
                    }else{
                        ToastHelper.showToastText("微信支付异常");
                        OrderTracker.getInstance().removeOrder(payOrderInfo.getOrderId());
                    }
                }
            });
        } else {
            ToastHelper.showToastText("不支持当前支付方式");
        }
    }

    /**
     * Falls back to a fixed label when the screen was opened without the extra, so the analytics
     * calls always get a non-empty source.
     */
    private String getOpenFromName(){
        String s = getIntent().getStringExtra(EXTRA_OPEN_FROM_NAME);
        if (TextUtils.isEmpty(s)) {
            s = "未设置";
        }
        return s;
    }

    /**
     * Returns the first item whose checked flag is set; null when the list is null, empty, or has
     * nothing checked.
     */
    @Nullable
    private GoodsItem getCheckedGoods() {
        if(goods != null && goods.size() > 0){
            for(GoodsItem item : goods){
                if(item.isChecked()){
                    return item;
                }
            }

        }
        return null;
    }

    /**
     * Matches the config's channels by code, ignoring case; with no config, no channel list or no
     * match it builds a default "wxpay" channel, so the result is never null.
     */
    private PayChannelItem getWxPayChannel(){
        if(payConfig != null && payConfig.getPayChannels() != null){
            for(PayChannelItem item : payConfig.getPayChannels()){
                if(item.getCode().equalsIgnoreCase("wxpay")){
                    return item;
                }
            }
        }
        return new PayChannelItem(1, "微信支付", "wxpay", true, true);
    }

    /**
     * The popup is hidden 1000 ms later on the main thread, and the null check runs at that
     * moment, not when the call is made.
     */
    @SuppressWarnings("ConstantConditions")
    private void dismissOrderLoading() {
        DelayHelper.runOnMainDelayed(1000L, new Runnable() {
            @Override
            public void run() {
                if(orderLoadingPopup != null){
                    orderLoadingPopup.dismiss();
                }
            }
        });
    }

    /**
     * Swaps the placeholder for the content area and hides the flash-sale block before the list is
     * filled.
     */
    private void bindGoodsList() {
        binding.defaultPageView.setVisibility(View.GONE);
        binding.clContentArea.setVisibility(View.VISIBLE);
        binding.clMemberFlashSaleArea.setVisibility(View.GONE);

        goods = new ArrayList<>();

        // Flash-sale goods replace the regular list only when the sale is active and the config
        // has at least one of them; otherwise the regular goods are used.
        if (FlashSaleManager.getInstance().isFlashSaleActive() && payConfig.getRegFlashSaleGoods() != null && payConfig.getRegFlashSaleGoods().size() > 0) {
            goods.addAll(payConfig.getRegFlashSaleGoods());
        } else {
            goods.addAll(payConfig.getGoods());
        }

        goodsAdapter.setList(goods);

        // Picks the first recommended item, or index 0 when none is. For items [A, B recommended,
        // C recommended] the loop stops at 1 and B is selected.
        int recommendedIndex = 0;
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).isRecommend()) {
                recommendedIndex = i;
                break;
            }
        }

        selectGoods(recommendedIndex);
    }

    /**
     * Delivered on the main thread for every LoginEvent. The header is refreshed for the new
     * account, then an order is created for the currently checked item, which finishes a purchase
     * started while logged out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(LoginEvent event){
        refreshMemberInfo();
        createOrder();
    }

    /**
     * Success tracking, the purchase notification and the flash-sale update all run before the
     * status is inspected, and they use the currently checked item's real cost. On a manual query
     * the status decides the message: 0 shows an unpaid toast, 5 opens the success dialog, and any
     * other value is shown raw. A background query reacts only to status 5.
     */
    @SuppressWarnings({"ConstantConditions", "UnusedParameters"})
    public void onQueryOrderSuccess(boolean userManualRefresh, @NonNull String orderId, @NonNull QueryOrderInfo queryInfo) {
        GoodsItem item = getCheckedGoods();
        EventTracker.trackBuySuccess(getWxPayChannel().getCode(), item.getRealCost(), getOpenFromName());
        ScheduleNotifier.getInstance().notifyPurchase(item.getRealCost());
        FlashSaleManager.getInstance().updateFlashSale(true, null);
        if (userManualRefresh){
            dismissOrderLoading();
            // Posted with the same 1000 ms delay as the dismissal scheduled just before it, so the
            // message follows the closing loading popup.
            DelayHelper.runOnMainDelayed(1000L, new Runnable() {
                @Override
                public void run() {
                    if (queryInfo.getStatus() == 0) {
                        ToastHelper.showToastText("订单未支付");
                    } else if (queryInfo.getStatus() == 5) {
                        showPaySuccessDialog();
                    } else {
                        ToastHelper.showToastText("订单state=" + queryInfo.getStatus());
                    }
                }
            });
        }else{
            if (queryInfo.getStatus() == 5) {
                // Clearing the order stops onResume from polling it again once payment is
                // confirmed.
                orderInfo = null;
                showPaySuccessDialog();
            }
        }
    }

    @SuppressWarnings("UnusedParameters")
    public void onQueryOrderFailed(boolean userManualRefresh, @NonNull String orderId, @Nullable Throwable throwable, @Nullable CommonResponseInfo response) {
        dismissOrderLoading();
        ToastHelper.handleNetworkError(throwable, response);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @NonNull
    @Override
    public ActivityMemberBuyBinding inflateBinding(LayoutInflater inflater) {
        return ActivityMemberBuyBinding.inflate(inflater);
    }

    /**
     * Needs a checked item and a logged-in user, whose stored token goes to CloudApi.pay along
     * with the goods id and channel code. The loading overlay stays up until either callback. On
     * success the response is parsed as PayOrderInfo and passed to launchWxPay.
     */
    private void createOrder() {
        // Drops any earlier pending order so onResume cannot poll it while the new request runs.
        orderInfo = null;
        final GoodsItem item = getCheckedGoods();
        final PayChannelItem payChannel = getWxPayChannel();
        UserInfo userInfo = AppPrefs.getUserInfo();
        EventTracker.trackBuyClick(payChannel.getCode(), item.getRealCost(), getOpenFromName());
        showLoading();
        CloudApi.pay(userInfo.getToken(), item.getGoodsId(), payChannel.getCode(), new ApiCallback() {
            @Override
            public void onFailure(@Nullable Throwable t, @Nullable CommonResponseInfo response) {
                dismissLoading();
                ToastHelper.handleNetworkError(t, response);
            }

            @Override
            public void onSuccess(@NonNull CommonResponseInfo response) {
                dismissLoading();
                PayOrderInfo payOrderInfo = response.getDataObject(PayOrderInfo.class);
                launchWxPay(item, payChannel, payOrderInfo);
            }
        });
    }

    /**
     * A manual query shows the popup first; a background query from onResume stays silent. Both
     * callbacks schedule the popup's dismissal before routing to the success or failure handler.
     */
    public void queryOrder(boolean userManualRefresh, String orderId) {
        if (userManualRefresh) {
            showOrderLoading();
        }
        OrderTracker.getInstance().queryOrder(getActivity(), userManualRefresh, orderId, new ApiCallback() {
            @Override
            public void onFailure(@Nullable Throwable t, @Nullable CommonResponseInfo response) {
                dismissOrderLoading();
                onQueryOrderFailed(userManualRefresh, orderId, t, response);
            }

            @Override
            public void onSuccess(@NonNull CommonResponseInfo response) {
                dismissOrderLoading();
                QueryOrderInfo info = response.getDataObject(QueryOrderInfo.class);
                onQueryOrderSuccess(userManualRefresh, orderId, info);
            }
        });
    }

    /**
     * Uses the cached config when one exists; otherwise it shows the loading placeholder and
     * fetches. A failure switches the placeholder to the network-error mode, whose try-again
     * button calls this method again (set up in initView).
     */
    private void loadPayConfig(){
        payConfig = (GoodsPayConfigInfo) AccountStatus.getCache(CACHE_KEY_GOODS_PAY_CONFIG);
        if (payConfig != null) {
            bindGoodsList();
        }else{
            binding.defaultPageView.setVisibility(View.VISIBLE);
            binding.clContentArea.setVisibility(View.GONE);
            binding.defaultPageView.setMode(DefaultPageView.Mode.LOADING);

            CloudApi.getGoodsPayConfig(new ApiCallback() {
                @Override
                public void onFailure(@Nullable Throwable t, @Nullable CommonResponseInfo response) {
                    binding.defaultPageView.setMode(DefaultPageView.Mode.NETWORK_ERROR);
                }

                @Override
                public void onSuccess(@NonNull CommonResponseInfo response) {
                    payConfig = response.getDataObject(GoodsPayConfigInfo.class);
                    // Cached for 60000 ms, so reopening the screen within a minute skips the
                    // request.
                    AccountStatus.putCache(CACHE_KEY_GOODS_PAY_CONFIG, payConfig, 60000L);

                    bindGoodsList();
                }
            });
        }


    }

    /**
     * Fills the greeting, expiry date and remaining-days label from either the logged-in user's
     * membership or the guest's free trial.
     */
    private void refreshMemberInfo(){
        if (AccountStatus.isLoggedIn()) { // 已登录
            binding.llExpirationArea.setVisibility(View.VISIBLE);
            binding.tvExpirationTitle.setText("会员有效期至：");
            UserInfo userInfo = AppPrefs.getUserInfo();
            binding.tvSayHiUserName.setText("Hi, " + userInfo.getNickname());
            binding.tvExpiration.setText(AccountStatus.getVipExpiryText());
            // A permanent membership has no remaining-days text, so that label is hidden.
            if (AccountStatus.isPermanentMember()) {
                binding.tvExpirationRemainDays.setVisibility(View.GONE);
            } else {
                binding.tvExpirationRemainDays.setVisibility(View.VISIBLE);
                binding.tvExpirationRemainDays.setText("(" + AccountStatus.getVipStatusText() + ")");
            }
            // The label is tinted with the accent colour while the membership is valid and with
            // the expired colour otherwise.
            if (AccountStatus.isVipValid()){
                binding.tvExpirationRemainDays.setTextColor(getResources().getColor(R.color.colorAccent));
            }else{
                binding.tvExpirationRemainDays.setTextColor(getResources().getColor(R.color.out_of_validity));
            }
        } else { // 未登录
            // Guests see the trial expiry instead, and the label colour follows whether the trial
            // is enabled.
            binding.llExpirationArea.setVisibility(View.GONE);
            binding.tvExpirationTitle.setText("免费试用期至：");
            GuestInfo guestInfo = AppPrefs.getGuestInfo();
            binding.tvSayHiUserName.setText("Hi, " + guestInfo.getGuestNickname());
            binding.tvExpiration.setText(AccountStatus.getFreeTrialExpiry());
            binding.tvExpirationRemainDays.setVisibility(View.VISIBLE);
            binding.tvExpirationRemainDays.setText("(" + AccountStatus.getFreeTrialRemaining() + ")");
            if (AccountStatus.isTrialEnabled()) {
                binding.tvExpirationRemainDays.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                binding.tvExpirationRemainDays.setTextColor(getResources().getColor(R.color.out_of_validity));
            }
        }
    }

    /**
     * When the tapped item is already checked, the flags and the adapter are left alone. Otherwise
     * exactly one item ends up checked: for checkIndex 2 of three items the flags become false,
     * false, true and the list is rebound. The savings text and pay-button amount are updated in
     * both cases.
     */
    private void selectGoods(final int checkIndex){
        final GoodsItem item = goodsAdapter.getItem(checkIndex);
        if(!item.isChecked()){
            for(int i=0; i<goods.size(); i++){
                GoodsItem it = goods.get(i);
                if (i == checkIndex){
                    it.setChecked(true);
                }else{
                    it.setChecked(false);
                }
            }
            goodsAdapter.setList(goods);
        }
        binding.tvMemberRightsDetail.setText(item.getSaveMoney());
        binding.tvPayButtonAmount.setText(item.getRealCost());
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch; its only button finishes the
     * activity. The message uses the checked item's title and the current VIP expiry, and the
     * header is refreshed behind it.
     */
    private void showPaySuccessDialog() {
        GoodsItem item = getCheckedGoods();
        String expiry = AccountStatus.getVipExpiryText();
        CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
        params.animated = false;
        params.cancelableOnBack = false;
        params.cancelableOnTouchOutside = false;
        params.title = "支付成功";
        params.message = String.format("恭喜您成购买了轻语记会员%s，您的VIP有效期增加至%s，可在【我的订单】中查看", item.getTitle(), expiry);
        params.confirmText = "好的";
        params.confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        DialogHelper.showAlertDialog(getActivity(), params);
        refreshMemberInfo();
    }

    /**
     * Any pending dismissal is scheduled first, then the single shared popup is created if needed
     * and shown.
     */
    private void showOrderLoading() {
        dismissOrderLoading();
        if (orderLoadingPopup == null) {
            orderLoadingPopup = DialogHelper.showQueryOrderLoading(getActivity());
        }
        orderLoadingPopup.show();
    }

    @Override
    public void initView() {
        super.initView();
        binding.appBarView.setTitle("会员中心");
        binding.appBarView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.appBarView.setRightText("我的订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountStatus.isLoggedIn()) {
                    OneKeyLoginManager.getInstance().startOneKeyLogin(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Each card is redrawn from its item's checked flag, so selectGoods only has to change
        // flags and rebind the list.
        goodsAdapter = new BaseQuickAdapter<GoodsItem, BaseViewHolder>(R.layout.view_member_buy_cost_card) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, GoodsItem item) {
                CardView cardView = holder.getView(R.id.cardView);
                ConstraintLayout clCardViewRoot = holder.getView(R.id.clCardViewRoot);
                TextView tvGoodsName = holder.getView(R.id.tvGoodsName);
                TextView tvDays = holder.getView(R.id.tvDays);
                TextView tvCostSimbl = holder.getView(R.id.tvCostSimbl);
                TextView tvCost = holder.getView(R.id.tvCost);
                TextView tvOriginalPrice = holder.getView(R.id.tvOriginalPrice);
                View viewDeleteLine = holder.getView(R.id.viewDeleteLine);
                TextView tvDiscount = holder.getView(R.id.tvDiscount);
                ImageView ivRecommend = holder.getView(R.id.ivRecommend);
                ConstraintLayout clRecommendBig = holder.getView(R.id.clRecommendBig);
                ImageView ivChecked = holder.getView(R.id.ivChecked);

                // Checked cards get the selected colours and the discount badge background;
                // unchecked cards get a transparent background and no badge.
                if(item.isChecked()){
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.vip_goods_selected_bg));
                    tvGoodsName.setTextColor(getResources().getColor(R.color.vip_goods_selected_title));
                    tvCost.setTextColor(getResources().getColor(R.color.vip_goods_selected_cost));
                    tvCostSimbl.setTextColor(getResources().getColor(R.color.vip_goods_selected_cost));
                    tvOriginalPrice.setTextColor(getResources().getColor(R.color.vip_goods_selected_hint));
                    viewDeleteLine.setBackgroundColor(getResources().getColor(R.color.vip_goods_selected_hint));
                    tvDiscount.setTextColor(getResources().getColor(R.color.vip_goods_selected_discount_text));
                    tvDiscount.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.member_buy_cost_discount_checked, null));
                }else{
                    cardView.setCardBackgroundColor(getResources().getColor(android.R.color.transparent));
                    tvGoodsName.setTextColor(getResources().getColor(R.color.vip_goods_unselected_title));
                    tvCost.setTextColor(getResources().getColor(R.color.vip_goods_unselected_cost));
                    tvCostSimbl.setTextColor(getResources().getColor(R.color.vip_goods_unselected_cost));
                    tvOriginalPrice.setTextColor(getResources().getColor(R.color.vip_goods_unselected_hint));
                    viewDeleteLine.setBackgroundColor(getResources().getColor(R.color.vip_goods_unselected_hint));
                    tvDiscount.setTextColor(getResources().getColor(R.color.vip_goods_unselected_discount_text));
                    tvDiscount.setBackground(null);
                }
                tvGoodsName.setText(item.getTitle());
                tvCost.setText(item.getRealCost());
                tvOriginalPrice.setText("原价￥" + item.getOriginalCost());
                // The strike-through line is shown only when the two price strings differ; "9.9"
                // against "9.9" hides it, while "9.9" against "19.9" shows it.
                if(item.getRealCost().equalsIgnoreCase(item.getOriginalCost())){
                    viewDeleteLine.setVisibility(View.GONE);
                }else{
                    viewDeleteLine.setVisibility(View.VISIBLE);
                }
                tvDiscount.setText(item.getDiscount());

                if(item.isRecommend()){
                    clRecommendBig.setVisibility(View.VISIBLE);
                }else{
                    clRecommendBig.setVisibility(View.GONE);
                }
            }
        };
        // A tap passes the adapter position straight to selectGoods, which shares its index space
        // with goods.
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                selectGoods(i);
            }
        });
        binding.rvGoods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Spacing values in dp (8, 16, 8) are converted to pixels before being handed to the
        // decoration.
        binding.rvGoods.addItemDecoration(new HorizontalItemDecoration(ConvertUtils.dp2px(8.0F), ConvertUtils.dp2px(16.0F), ConvertUtils.dp2px(8.0F)));
        binding.rvGoods.setAdapter(goodsAdapter);

        binding.defaultPageView.setOnTryAgainButtonClickListener(new DefaultPageView.TryAgainListener() {
            @Override
            public void onClickTryAgain(DefaultPageView.Mode mode) {
                loadPayConfig();
            }
        });

        binding.llPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPay();
            }
        });

        binding.tvMemberAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBrowserActivity.startVipPage(getActivity());
            }
        });

        // Huawei and Honor show a checkbox that startPay requires to be ticked; other channels
        // show the alternative agreement text instead.
        if (AccountStatus.isHuaweiChannel() || AccountStatus.isHonorChannel()) {
            binding.chkMemberAgreement.setVisibility(View.VISIBLE);
            binding.tvMemberAgreementAuto.setVisibility(View.GONE);
        }else{
            binding.chkMemberAgreement.setVisibility(View.GONE);
            binding.tvMemberAgreementAuto.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void afterInitViews() {
        // The config load and the header refresh run only after the views are wired, because both
        // write through binding and bindGoodsList needs the adapter.
        super.afterInitViews();
        loadPayConfig();
        refreshMemberInfo();
     }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onResume() {
        super.onResume();
        DelayHelper.runOnMainDelayed(1000L, new Runnable() {
            @Override
            public void run() {
                if (orderInfo != null) {
                    queryOrder(false, orderInfo.getOrderId());
                }
            }
        });
        refreshMemberInfo();
    }

    /**
     * Static, so the delayed call scheduled in start holds no reference to any activity.
     */
    private static void showVipCanUseTip(){
        ToastHelper.showToastRes(R.string.common_vip_can_use);
    }

    /**
     * 来源，也决定是否显示默认提示
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public enum OpenFrom{
        /**
         * Each source pairs an analytics label, sent as the intent extra, with a flag that makes
         * start show the VIP tip 500 ms after the screen opens.
         */
        MY_FRAGMENT("我的", false),
        /*
         * 编辑器不可编辑--标签
         */
        EDITOR_CANNOT_EDIT_LABEL("编辑器-不可编辑-点击标签", false),
        /*
         * 编辑器不可编辑--收藏
         */
        EDITOR_CANNOT_EDIT_FAVORITE("编辑器-不可编辑-点击收藏", false),
        /*
         * 编辑器不可编辑--遮罩
         */
        EDITOR_CANNOT_EDIT_MASK("编辑器-不可编辑-点击全屏遮罩", false),
        /*
         * 编辑器不可编辑--删除图片
         */
        EDITOR_CANNOT_EDIT_DELETE_IMG("编辑器-不可编辑-删除图片", true),

        /**
         * 日程，不可编辑，点击确认保存
         */
        SCHEDULE_CONFIRM("日程-不可编辑-点击确认保存", false),

        /*
         * 限时特惠
         */
        MAIN_REG_FLASH_SALE("首页-新用户限时特惠", false),

        EDITOR_CANNOT_EDIT_HINT_AREA("编辑器-顶部卡片-不可编辑", false),

        EDITOR_CANNOT_UPLOAD_HINT_AREA("编辑器-顶部卡片-不可上传", false),
        /*
         * 编辑器-笔记提醒弹窗-保存
         */
        EDITOR_ALARM_POPUP_CONFIRM("编辑器-笔记提醒弹窗-保存", true),

        /*
         * 编辑器-皮肤弹窗-选择皮肤
         */
        EDITOR_SKIN_POPUP_SELECT("编辑器-皮肤弹窗-选择皮肤", true),

        SCHEDULE_ADD_CANNOT_EDIT_HINT_AREA("日程-顶部卡片-不可编辑", false),

        SCHEDULE_ADD_CANNOT_UPLOAD_HINT_AREA("日程-顶部卡片-不可上传", false),

        /**
         * 重复提醒-选择了非一次性活动
         */
        REPEAT_CONFIRM("重复提醒-选择了非一次性活动-保存", true),

        REPEAT_NO_VIP_HINT_AREA("重复提醒-顶部非会员提示", false),

        RECYCLE_BIN_NO_VIP_HINT_AREA("回收站-顶部非会员提示", false),

        /**
         * 模板套用-日记
         */
        TEMPLATE_USE_DAILY("模板套用-日记", true),

        /**
         * 模板套用-待办
         */
        TEMPLATE_USE_TODO("模板套用-待办", true),

        /**
         * 编辑器-导出笔记
         */
        EDITOR_EXPORT_NOTE("编辑器-导出笔记", true),
        ;


        /**
         * Label that start puts in the intent; it ends up in the buy-click and buy-success
         * analytics.
         */
        private final String name;
        /**
         * Read by start to decide whether to schedule the VIP tip toast.
         */
        private final boolean showTipsAfterOpen;

        OpenFrom(String name, boolean showTipsAfterOpen) {
            this.name = name;
            this.showTipsAfterOpen = showTipsAfterOpen;
        }

        /**
         * Returns a new array of all nineteen constants, in declaration order, on each call.
         */
        public static OpenFrom[] all(){
            return new OpenFrom[]{
                    MY_FRAGMENT, EDITOR_CANNOT_EDIT_LABEL, EDITOR_CANNOT_EDIT_FAVORITE, EDITOR_CANNOT_EDIT_MASK, EDITOR_CANNOT_EDIT_DELETE_IMG,

                    SCHEDULE_CONFIRM,

                    MAIN_REG_FLASH_SALE, EDITOR_CANNOT_EDIT_HINT_AREA, EDITOR_CANNOT_UPLOAD_HINT_AREA,

                    EDITOR_ALARM_POPUP_CONFIRM, EDITOR_SKIN_POPUP_SELECT,

                    SCHEDULE_ADD_CANNOT_EDIT_HINT_AREA, SCHEDULE_ADD_CANNOT_UPLOAD_HINT_AREA,

                    REPEAT_CONFIRM, REPEAT_NO_VIP_HINT_AREA, RECYCLE_BIN_NO_VIP_HINT_AREA,

                    TEMPLATE_USE_DAILY, TEMPLATE_USE_TODO,

                    EDITOR_EXPORT_NOTE,
            };
        }

        public boolean shouldShowTipsAfterOpen(){
            return showTipsAfterOpen;
        }

        public String getName(){
            return name;
        }
    }

    /**
     * Launches the screen with the source label and schedules the tip toast 500 ms later on the
     * main thread when the source's flag is set. The badge is then reported clicked with the value
     * 1000.
     */
    public static void start(Activity activity, OpenFrom openFrom){
        Intent intent = new Intent(activity, MemberBuyActivity.class);
        intent.putExtra(EXTRA_OPEN_FROM_NAME, openFrom.getName());
        activity.startActivity(intent);
        if (openFrom.shouldShowTipsAfterOpen()) {
            DelayHelper.runOnMainDelayed(500L, () -> showVipCanUseTip());
        }
        BadgeUtils.onBadgeClicked(1000);

        String.format("open()==>openFrom.name=%s, openFrom.showTips=%s", openFrom.getName(), openFrom.shouldShowTipsAfterOpen());
    }
}
