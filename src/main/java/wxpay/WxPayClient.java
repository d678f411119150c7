/*
 * Keeps one WeChat SDK API object per client. `pay` registers the order's app id, copies the
 * server order's fields into a `PayReq` and sends it.
 */
package wxpay;

import android.app.Activity;

import com.beldarel.noteapp.common.api.bean.PayOrderInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import order.PayCallback;

/**
 * Hands a server-made order to WeChat Pay through the WeChat SDK. WeChat reports the outcome to a
 * pay-result activity, which this app does not have, so the only result given here is -1 when
 * WeChat cannot be opened; a payment is never reported as made.
 */
public class WxPayClient {
    private final IWXAPI api;

    public WxPayClient(Activity activity) {
        // No app id is given here; `pay` registers one from each order before sending.
        api = WXAPIFactory.createWXAPI(activity, null);
    }

    public boolean isInstalled() {
        return api.isWXAppInstalled();
    }

    public void pay(Activity activity, PayOrderInfo orderInfo, PayCallback callback) {
        api.registerApp(orderInfo.getAppId());
        PayReq req = new PayReq();
        req.appId = orderInfo.getAppId();
        req.partnerId = orderInfo.getPartnerId();
        req.prepayId = orderInfo.getPrepayId();
        req.nonceStr = orderInfo.getNonceStr();
        req.timeStamp = orderInfo.getTimeStamp();
        req.packageValue = orderInfo.getPackageValue();
        req.sign = orderInfo.getSign();
        req.extData = orderInfo.getExtData();
        // Installation is checked first, so `sendReq` is never tried without the app. The callback
        // runs only when this check or the send fails, with -1, the order id and its extra data.
        if (!isInstalled() || !api.sendReq(req)) {
            callback.onPayResult(-1, "WeChat could not be opened", orderInfo.getOrderId(), orderInfo.getExtData());
        }
    }
}
